/*
 * Changes the account phone number in two steps. Tapping sendCode checks the old number and shows
 * a slider check; once it reports 100, an SMS code is requested for the old number with the slider
 * token, and a 60 second countdown starts on a background thread. The save button is enabled only
 * while the code field holds text, and tapping it checks both numbers and the code in order before
 * posting them as JSON. The countdown thread and the UI share the field time, and the thread
 * touches views only through runOnUiThread.
 */
package com.sysanix.live.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomVerifyDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.entity.UpdatePhone;
import com.sysanix.live.mine.entity.UpdatePhoneRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;

public class UpdatePhoneActivity extends BaseSupportActivity {

    private EditText oldPhone;//账户手机号编辑
    private EditText newPhone;//新手机号编辑
    private EditText code;//短信验证码编辑
    private Button saveBtn;
    private TextView sendCode;
    /**
     * Seconds left on the resend countdown; set to 60 in codeCount and decremented by its thread.
     */
    int time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone_new;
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
        // Back closes with RESULT_OK and logoutStatus REQUEST_CODE_LOGIN; a successful update
        // instead calls finish without setting a result.
        btnBack.setOnClickListener(view -> setResults(LoginConst.REQUEST_CODE_LOGIN));
    }

    private void initView() {
        sendCode = findViewById(R.id.sendCode);
        code = findViewById(R.id.code);
        saveBtn = findViewById(R.id.saveBtn);
        oldPhone = findViewById(R.id.oldPhone);
        newPhone = findViewById(R.id.newPhone);
    }

    private void initListener() {
        code.addTextChangedListener(new TextWatcher() {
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
        saveBtn.setOnClickListener(v -> {
            // Checks stop at the first failure, each with its own toast: old number present and
            // valid, new number present and valid, then the code present and in the expected
            // format.
            if (!StringUtils.isNotNull(oldPhone)) {
                toastCenter("请输入原手机号码");
            } else if (!StringUtils.isPhone(oldPhone)) {
                toastCenter("请输入正确的原手机号码");
            } else if (!StringUtils.isNotNull(newPhone)) {
                toastCenter("请输入新手机号码");
            } else if (!StringUtils.isPhone(newPhone)) {
                toastCenter("请输入正确的新手机号码");
            } else if (!StringUtils.isNotNull(code)) {
                toastCenter("请输入验证码");
            } else if (!StringUtils.isVerifyCode(code)) {
                toastCenter("验证码输入错误");
            } else {
                update();
            }
        });
        sendCode.setOnClickListener(v -> {
            // Focus moves to the code field even when count then rejects the number.
            code.requestFocus();
            count();
        });
    }

    private void update() {
        //更新手机号
        UpdatePhone updatePhone = new UpdatePhone();
        updatePhone.setOldPhoneNum(oldPhone.getText().toString());
        updatePhone.setNewPhoneNum(newPhone.getText().toString().trim());
        updatePhone.setVerifyCode(code.getText().toString().trim());
        String json = JSON.toJSONString(updatePhone);
        // The response is parsed into UpdatePhoneRes; success closes the screen, any other code
        // shows the server message, and a parse error gives toastError.
        new HttpUtils().post(HttpConst.ADDRESS_USER_UPDATE_PHONE, json, response -> {
            try {
                UpdatePhoneRes res = JSON.parseObject(response, UpdatePhoneRes.class);
                if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
                    toast("修改成功");
                    finish();
                } else {
                    toast(res.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void count() {
        //判断输入手机号不能为空
        if (!StringUtils.isNotNull(oldPhone)) {
            toast("请输入原手机号码");
        } //判断输入手机号格式是否正确
        else if (!StringUtils.isPhone(oldPhone.getText().toString().trim())) {
            toast("手机号码格式不正确");
        } else {
            //显示滑块
            showVerifyDialog();
        }
    }

    //显示滑块验证
    private void showVerifyDialog() {
        CustomVerifyDialog dialog = new CustomVerifyDialog(this);
        dialog.setOnProgress((progress, token) -> {
            if (progress == 100) {
                // The slider reports progress together with a token; at 100 the dialog stays for
                // one second, then closes and the token is used to request the code.
                new Handler().postDelayed(() -> {
                    dialog.dismiss();
                    sendCode(token);
                }, 1000);
            }
        });
        dialog.show();
    }

    public void sendCode(String token) {
        LoginService loginService = new LoginService();
        // The code is requested for the old number, not the new one, together with the slider
        // token.
        loginService.sendCode(token, oldPhone.getText().toString().trim(), 4, result -> {
            try {
                // The cast throws if code is missing or not an integer, which falls to the catch
                // and the generic failure toast; 30001 gets its own daily-limit message and any
                // other code shows the server message.
                int code = (Integer) JSONObject.parseObject(result).get("code");
                if (code == ResConst.RES_CODE_SUCCESS) {
                    toast("验证码已发送");
                    // The countdown starts only after the server accepts the request.
                    codeCount();
                } else if (code == 30001) {
                    toast("今日获取验证码已达上限，请明天再来");
                } else {
                    toast((String) JSONObject.parseObject(result).get("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("发送验证码失败，请稍候重试");
            }
        });
    }

    private void codeCount() {
        // Refreshes save from the current code text before the countdown begins.
        setBtnClickable();
        // The countdown disables sendCode until it reaches 0, so another tap cannot start a second
        // thread that also decrements the shared time.
        runOnUiThread(() -> sendCode.setEnabled(false));
        time = 60;
        new Thread(() -> {
            // Stops once time reaches 0; time is counted down from 60 and refleshCode(0) restores
            // the button label.
            while (time > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // One step per second: the first label, after one second, reads (59)重新获取, and
                // after 60 steps time is 0.
                time = time - 1;
                refleshCode(time);
            }
            // Runs off the UI thread, which is why setBtnClickable wraps its work in
            // runOnUiThread.
            setBtnClickable();
        }).start();
    }

    private void refleshCode(int time) {
        // Uses the parameter, a value fixed at call time, not the field, so a later decrement
        // cannot change what this update shows.
        runOnUiThread(() -> {
            // Only the 0 case re-enables sendCode and restores the label.
            if (time <= 0) {
                sendCode.setText("发送验证码");
                sendCode.setEnabled(true);
            } else {
                sendCode.setText("(" + time + ")重新获取");
            }
        });
    }

    /**
     * 保存按钮是否可用
     */
    private void setBtnClickable() {
        // Posted to the UI thread because the countdown thread calls this too.
        runOnUiThread(() -> {
            String code1 = code.getText().toString().trim();
            if (code1.length() != 0) {
                saveBtn.setEnabled(true);
                saveBtn.setAlpha(1.0f);
            } else {
                saveBtn.setEnabled(false);
                saveBtn.setAlpha(0.5f);
            }
        });
    }

    /**
     * Puts the given logoutStatus into the result intent with RESULT_OK and closes the screen.
     */
    public void setResults(int logoutStatus) {
        Intent intent = new Intent();
        intent.putExtra("logoutStatus", logoutStatus);
        setResult(RESULT_OK, intent);
        finish();
    }


}
