/*
 * Lets the user edit the nickname: the field is focused with the keyboard shown, each text change
 * updates the save button and clear icon, and save checks the trimmed name with
 * RegexUtils.checkNickName before sending it in a GET request. The reply is handled on the UI
 * thread; on success, as with the back button, the screen closes with RESULT_OK and logoutStatus
 * set to REQUEST_CODE_LOGIN.
 */
package com.sysanix.live.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.RegexUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.entity.NickNameRes;
import com.sysanix.live.mine.util.LoginConst;

import java.util.HashMap;
import java.util.Map;

/**
 * 昵称修改
 */

public class UpdateNickNameActivity extends BaseSupportActivity {

    private EditText nickName_et;//昵称编辑
    private Button saveBtn;
    private ImageView delete_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nickname;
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

    private void initTitle() {
        View btnBack = findViewById(R.id.btn_back);
        // Back returns the same result as a successful save, without sending anything.
        btnBack.setOnClickListener(view -> setResults(LoginConst.REQUEST_CODE_LOGIN));
    }

    private void initView() {
        nickName_et = findViewById(R.id.nickName_et);
        saveBtn = findViewById(R.id.saveBtn);
        delete_btn = findViewById(R.id.delete_btn);
        //获取焦点
        nickName_et.setFocusable(true);
        nickName_et.setFocusableInTouchMode(true);
        nickName_et.requestFocus();
        // Makes the soft keyboard show whenever this window gets input focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initListener() {
        nickName_et.addTextChangedListener(new TextWatcher() {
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
        // Clearing the text fires onTextChanged, which disables save and hides this icon.
        delete_btn.setOnClickListener((v) -> nickName_et.setText(""));
        saveBtn.setOnClickListener((v) -> {
            String nickName = nickName_et.getText().toString().trim();
            // Validation uses the trimmed text, and that same trimmed value is sent.
            if (!RegexUtils.checkNickName(nickName)) {
                toastCenter("昵称格式不正确");
            } else {
                updateNickName(nickName);
            }
        });
    }

    /**
     * 更新用户昵称
     */
    private void updateNickName(String nickName) {
        Map param = new HashMap<>();
        param.put("nickName", nickName);
        // The name goes in the param map of a GET request, and the reply is passed to
        // updateResult.
        new HttpUtils().get(HttpConst.ADDRESS_USER_NICKNAME, param, this::updateResult);
    }

    /**
     * 更新对应的返回结果
     */
    private void updateResult(final String result) {
        // Handled on the UI thread since it shows toasts and may finish the activity; a reply that
        // fails to parse is only printed and the screen stays open.
        runOnUiThread(() -> {
            try {
                NickNameRes res = JSON.parseObject(result, NickNameRes.class);
                if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
                    toast("保存成功");
                    setResults(LoginConst.REQUEST_CODE_LOGIN);
                } else {
                    toast(res.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 保存按钮是否可用
     */
    private void setBtnClickable() {
        String nickName = nickName_et.getText().toString().trim();
        // The trimmed length decides the state, so spaces alone count as empty: save is disabled
        // at half alpha and the clear icon is hidden.
        if (nickName.length() != 0) {
            saveBtn.setEnabled(true);
            saveBtn.setAlpha(1.0f);
            delete_btn.setVisibility(View.VISIBLE);
        } else {
            saveBtn.setEnabled(false);
            saveBtn.setAlpha(0.5f);
            delete_btn.setVisibility(View.GONE);
        }
    }

    public void setResults(int logoutStatus) {
        Intent intent = new Intent();
        intent.putExtra("logoutStatus", logoutStatus);
        setResult(RESULT_OK, intent);
        finish();
    }
}
