/*
 * Second step of password recovery: collects a new password twice and submits it with the phone
 * and code passed on by ForgetPwd01Activity. After local checks, submit fetches a key and iv from
 * the server. updatePwd encrypts both passwords with them and posts the request, and a success
 * answer opens the third step. A failure while parsing the key answer or building the request
 * shows a generic error toast.
 */
package com.sysanix.live.mine.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.AppManager;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.AesUtil;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.entity.ForgetPwdReq;
import com.sysanix.live.mine.login.entity.ForgetPwdRes;
import com.sysanix.live.mine.login.entity.KeyRes;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.util.SoftKeyBoardListener;

import java.util.HashMap;

/**
 * 忘记密码第2步
 */
public class ForgetPwd02Activity extends BaseSupportActivity {
    EditText pwd, pwd_again;                                                            //密码/确认密码
    Button submit;                                                                      //完成

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_forget_02;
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
        pwd_again = (EditText) findViewById(R.id.pwd_again);
        pwd = (EditText) findViewById(R.id.pwd);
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
        // Submit is enabled and given the final label only when both fields are non-empty;
        // otherwise it is dimmed and shows the next-step label.
        if (pwd_again.getText().toString().length() == 0 || pwd.getText().toString().length() == 0){
            submit.setEnabled(false);
            submit.setAlpha(0.5f);
            submit.setText("下一步");
        }
        else{
            submit.setEnabled(true);
            submit.setAlpha(1f);
            submit.setText("完成");
        }
    }


    /**
     * 监听控制
     */
    private void setListener() {
        //确认密码变化
        pwd_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // setBtnClickable runs right after and decides the final state, overriding this
                // setEnabled.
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
        //密码变化
        pwd.addTextChangedListener(new TextWatcher() {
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
            //判断密码
            if (!StringUtils.isNotNull(pwd)) toast("请输入密码");
            else if (pwd.getText().toString().length() < 6) toast("密码不能少于6位哦");
            else if (pwd.getText().toString().length() > 20) toast("密码不能超过20位哦");
            else if (!StringUtils.isNotNull(pwd_again)) toast("请再次确认密码");
            else if (pwd_again.getText().toString().length() < 6) toast("密码不能少于6位哦");
            else if (pwd_again.getText().toString().length() > 20) toast("密码不能超过20位哦");

            else if (!pwd.getText().toString().equals(pwd_again.getText().toString())) toast("两次输入的密码不一致哦");

            else submit();
        });
        //键盘
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() { //设置软键盘监听器
            @Override
            public void keyBoardShow(int height) {
            }

            // When the keyboard hides, both fields lose focus.
            @Override
            public void keyBoardHide(int height) {
                pwd_again.clearFocus();
                pwd.clearFocus();
            }
        });
    }

    /**
     * Runs only after the click handler's checks pass: each password non-empty and 6 to 20
     * characters long, and both equal. Lengths are counted on the untrimmed text, while updatePwd
     * encrypts the trimmed text. A fresh key and iv are fetched for each submit; a non-success
     * answer shows the server's message.
     */
    public void submit() {
        new HttpUtils().get(HttpConst.ADDRESS_USER_KEY, new HashMap<>(), r -> {
            try {
                KeyRes keyRes = JSON.parseObject(r, KeyRes.class);
                if (keyRes.getCode() == ResConst.RES_CODE_SUCCESS)
                    updatePwd(keyRes);
                else
                    toast(keyRes.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        });
    }


    /**
     * 修改密码
     */
    private void updatePwd(KeyRes keyRes) {
        // Phone and code come from the extras ForgetPwd01Activity set. If keyRes carries no data
        // or encryption throws, control lands in the catch and the generic error toast is shown.
        try {
            ForgetPwdReq forgetPwdReq = new ForgetPwdReq();

            forgetPwdReq.setIv(keyRes.getData().getIv());
            forgetPwdReq.setMobile(getIntent().getStringExtra("phone"));
            forgetPwdReq.setVerifyCode(getIntent().getStringExtra("code"));
            // Both passwords are AES-encrypted with the key and iv just returned; only the iv is
            // sent along, so the server can find its key.
            forgetPwdReq.setPassword(AesUtil.encrypt(pwd.getText().toString().trim(), keyRes.getData().getKey(), keyRes.getData().getIv()));
            forgetPwdReq.setConfirmPassword(AesUtil.encrypt(pwd_again.getText().toString().trim(), keyRes.getData().getKey(), keyRes.getData().getIv()));

            String json = JSON.toJSONString(forgetPwdReq);
            new HttpUtils().post(HttpConst.ADDRESS_USER_PWD_FORGET, json, res -> {
                ForgetPwdRes forgetPwdRes = JSON.parseObject(res, ForgetPwdRes.class);
                // Success opens the third step; any other code shows the server's message and
                // keeps this screen open.
                if (forgetPwdRes.getCode() == ResConst.RES_CODE_SUCCESS)
                    startActivity(new Intent(ForgetPwd02Activity.this, ForgetPwd03Activity.class));
                else
                    toast(forgetPwdRes.getMessage());
            });

        } catch (Exception e) {
            e.printStackTrace();
            toastError();
        }
    }


}
