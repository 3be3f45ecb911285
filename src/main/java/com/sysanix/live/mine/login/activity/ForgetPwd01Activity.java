/*
 * First step of password recovery: the user enters a phone number, passes a verification dialog to
 * get a code sent, then submits that code for checking. The send button validates the phone and
 * opens CustomVerifyDialog, which at full progress hands its token to sendCode. A successful send
 * starts a 60 s countdown on a background thread that relabels and locks the send button.
 * Submitting checks phone and code locally, asks the server to verify the code, and on success
 * opens the second step with both values as extras.
 */
package com.sysanix.live.mine.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.AppManager;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomVerifyDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.entity.ResString;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.util.SoftKeyBoardListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码第1步
 */
public class ForgetPwd01Activity extends BaseSupportActivity {
    TextView sendCode;                                                                  //发送验证码
    EditText phone, code;                                                               //手机号/验证码
    Button submit;                                                                      //下一步
    /**
     * Seconds left in the running countdown; written only while this activity's lock is held.
     */
    int time;                                                                           //倒计时
    /**
     * Each new countdown increments this, so an older countdown thread can see it has been
     * replaced and stop.
     */
    private int countGeneration;                                                        //最新倒计时

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_forget_01;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().addActivity(this); //活动管理
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        initTitle();
        initView();
        setListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {

        sendCode = (TextView) findViewById(R.id.sendCode);
        phone = (EditText) findViewById(R.id.phone);
        code = (EditText) findViewById(R.id.code);
        submit = (Button) findViewById(R.id.submit);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(v -> finish());
    }

    /**
     * 设置下一步是否可点击
     */
    private void setBtnClickable() {
        // Submit is enabled, at full opacity, only when both phone and code are non-empty.
        if (phone.getText().toString().length() == 0 || code.getText().toString().length() == 0) {
            submit.setEnabled(false);
            submit.setAlpha(0.5f);
        } else {
            submit.setEnabled(true);
            submit.setAlpha(1f);
        }
    }

    private void showVerifyDialog(){
        CustomVerifyDialog verifyDialog = new CustomVerifyDialog(this);
        // Sends the code only once the verify dialog reports progress 100, handing its token on
        // as authcode after a 1 s pause.
        verifyDialog.setOnProgress((progress, token) -> {
            if (progress == 100){
                new Handler().postDelayed(() -> {
                    verifyDialog.dismiss();
                    sendCode(token);
                }, 1000);
            }
        });
        verifyDialog.show();
    }

    /**
     * 监听控制
     */
    private void setListener() {
        //发送验证码
        sendCode.setOnClickListener(v -> {
            code.requestFocus(); //获取光标
            count();             //校验手机号并弹出验证框
        });
        //手机号变化
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // setBtnClickable runs right after and sets the final state from both fields,
                // overriding this setEnabled.
                if (s.toString().length() != 0)
                    submit.setEnabled(true);
                else
                    submit.setEnabled(false);

                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //验证码变化
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().length() != 0)
                    submit.setEnabled(true);
                else
                    submit.setEnabled(true);

                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //提交
        submit.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure: a valid phone number, then a
            // non-empty code, then a code of exactly 6 characters; only then is the server asked.
            if (!StringUtils.isNotNull(phone.getText().toString()) || !StringUtils.isPhone(phone.getText().toString()))
                toast("请输入正确的手机号码");
            else if (!StringUtils.isNotNull(code.getText().toString()))
                toast("请输入验证码");
            else if (code.getText().toString().length() != 6)
                toast("验证码输入错误");
            else
                verifyCode();
        });
        //键盘
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() { //设置软键盘监听器
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * 验证验证码
     */
    private void verifyCode() {
        Map<String, String> p = new HashMap<>();
        p.put("mobile", phone.getText().toString().trim());
        p.put("verifyCode", code.getText().toString().trim());

        // A non-success answer shows the server's message; an answer that fails to parse is only
        // logged and nothing is shown.
        new HttpUtils().get(HttpConst.ADDRESS_LOGIN_VERIFY_CODE, p, r -> {
            try {
                ResString resString = JSON.parseObject(r, ResString.class);
                if (resString.getCode() == ResConst.RES_CODE_SUCCESS)
                    next();
                else
                    toast(resString.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 下一次操作
     */
    public void next() {
        // phone and code are passed on trimmed under the keys "phone" and "code", which
        // ForgetPwd02Activity reads when it resets the password.
        Intent intent = new Intent(ForgetPwd01Activity.this, ForgetPwd02Activity.class);
        intent.putExtra("phone",phone.getText().toString().trim());
        intent.putExtra("code",code.getText().toString().trim());
        startActivity(intent);
    }

    // ================================= 验证码倒计时 ==========================================

    /**
     * 校验手机号，通过后弹出验证框
     */
    private void count() {
        // The dialog opens only for a phone number that passes validation, so no code is requested
        // for bad input.
        if (!StringUtils.isNotNull(phone.getText().toString()) || !StringUtils.isPhone(phone.getText().toString())) toast("请输入正确的手机号码");
        else {
            showVerifyDialog();
        }
    }

    public void sendCode(String authcode){
        // Sends the trimmed phone, the dialog token and a fixed 2.
        new LoginService().sendCode(authcode, phone.getText().toString().trim(), 2, result -> {
            try {
                // The answer's code field is cast to int; if it is missing or not a number, the
                // exception lands in the catch and the generic failure toast is shown.
                int code = (int) JSONObject.parseObject(result).get("code");
                if (code == ResConst.RES_CODE_SUCCESS) {
                    toast("验证码已发送");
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

    /**
     * The send button is locked first. A new generation is then taken and time reset to 60
     * together under the lock, so a thread from an earlier send sees the changed generation on its
     * next tick and exits without touching the button.
     */
    private void codeCount() {
        setCodeClickable(false);
        final int generation;
        synchronized (this) {
            generation = ++countGeneration;
            time = 60;
        }

        new Thread(() -> {
            // time is only changed under this activity's lock; UI updates go through runOnUiThread.
            while (time != 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int current;
                synchronized (ForgetPwd01Activity.this) {
                    if (generation != countGeneration) {
                        return;
                    }
                    current = --time;
                }
                refleshCode(current);
            }
            // Reached only by a thread whose countdown ran to 0, so the button is unlocked by the
            // latest countdown.
            setCodeClickable(true);
        }).start();
    }

    private void setCodeClickable(boolean clickable) {
        // Called from the countdown thread, so the change is posted to the UI thread.
        ForgetPwd01Activity.this.runOnUiThread(() -> sendCode.setClickable(clickable));
    }

    /**
     * The label shows the seconds left, e.g. 59 gives "(59)重新获取"; 0 restores the send text.
     */
    private void refleshCode(int time) {
        ForgetPwd01Activity.this.runOnUiThread(() -> {
            if (time == 0)
                sendCode.setText("发送验证码");
            else
                sendCode.setText("(" + time + ")重新获取");
        });
    }
}
