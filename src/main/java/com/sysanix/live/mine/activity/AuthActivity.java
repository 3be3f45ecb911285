/*
 * Collects a real name and an ID card number, checks them, and posts them as a JSON verification
 * request. The screen closes once the server accepts the request. Text watchers on both fields
 * keep the save button enabled only while both fields hold text. Tapping the button re-checks the
 * fields and the ID number format before submit() runs. The back button instead closes the screen
 * with an OK result that carries a status extra.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.RegexUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.entity.AuthReq;
import com.sysanix.live.mine.entity.UpdatePhoneRes;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;

public class AuthActivity extends BaseSupportActivity {

    private Button saveBtn;
    private EditText name,idCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);

        init();

    }

    private void init() {
        initTitle();
        initView();
        initListener();
    }

    private void initTitle(){
        // Back does not simply finish: setResults returns RESULT_OK with
        // LoginConst.REQUEST_CODE_LOGIN under the logoutStatus extra.
        findViewById(R.id.btn_back).setOnClickListener(view -> setResults(LoginConst.REQUEST_CODE_LOGIN));
    }

    private void initView() {
        name = findViewById(R.id.name);
        idCard = findViewById(R.id.idCard);
        saveBtn = findViewById(R.id.saveBtn);
        // Keeps the soft keyboard shown whenever this window takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initListener() {
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit in either field re-runs the check over both fields, so the button
                // state never depends on which field changed.
                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        saveBtn.setOnClickListener(view -> {
            // An enabled button only means both fields are non-empty. The ID number format is
            // checked here on the trimmed text, and any failure shows one combined hint instead of
            // submitting.
            if(StringUtils.isNotNull(name) && StringUtils.isNotNull(idCard)
                    && RegexUtils.checkIdCard(idCard.getText().toString().trim())){
                submit();
            }else{
                toastCenter("请输入有效的姓名和身份证号码");
            }
        });
    }

    /**
     * 提交修改
     */
    private void submit(){
        // Both values are trimmed, matching the text the format check saw.
        AuthReq req = new AuthReq();
        req.setIdCard(idCard.getText().toString().trim());
        req.setName(name.getText().toString().trim());

        String json = JSON.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_USER_AUTH, json, obj -> {
            try {
                UpdatePhoneRes response = JSON.parseObject(obj, UpdatePhoneRes.class);
                // Success needs both the success result code and a data value of exactly 1. Any
                // other reply shows the server's message and leaves the screen open for another
                // try.
                if(response.getCode()==ResConst.RES_CODE_SUCCESS && response.getData()==1){
                    toast("提交成功");

                    finish();
                }else {
                    toast(response.getMessage());
                }
            } catch (Exception e) {
                // A reply that cannot be parsed into the response type lands here and shows the
                // generic error toast.
                e.printStackTrace();
                toastError();
            }
        });
    }

    private void setBtnClickable() {
        runOnUiThread(() -> {
            // A disabled button is also drawn at half opacity, so the two states look different.
            if (StringUtils.isNotNull(name) && StringUtils.isNotNull(idCard)) {
                saveBtn.setEnabled(true);
                saveBtn.setAlpha(1f);
            } else {
                saveBtn.setEnabled(false);
                saveBtn.setAlpha(0.5f);
            }
        });
    }

    public void setResults(int post_code) {
        Intent intent = new Intent();
        intent.putExtra("logoutStatus", post_code);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
