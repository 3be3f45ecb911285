/*
 * One TextWatcher shared by all three fields keeps saveBtn's enabled state in step with their
 * contents. The click handler's validation chain stops at the first failing rule and shows a
 * single toast. update() chains two asynchronous calls, AesUtil.getKey and then HttpUtils.post,
 * building the second inside the first's callback so the key and iv it uses are the ones just
 * fetched. Success finishes the screen without setting a result, while the back button returns
 * RESULT_OK with a logoutStatus extra.
 */
package com.sysanix.live.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.AesUtil;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.entity.ResString;
import com.sysanix.live.mine.entity.UpdatePwdReq;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.util.KeyBoardUtils;

/**
 * 修改密码 (opened from PersonInfoActivity when a password is already set): the old password and
 * the new one twice are checked like in AddPwdActivity, then encrypted with a key fetched from the
 * server and posted to ADDRESS_USER_UPDATE_PWD.
 */
public class UpdatePwdActivity extends BaseSupportActivity {

    private Button saveBtn;

    private EditText oldPwd;
    private EditText newPwd;
    private EditText newPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    private void init() {
        initTitle();
        initView();
        initListener();
    }

    private void initTitle() {
        // Passes LoginConst.REQUEST_CODE_LOGIN as the logoutStatus value through setResults, which
        // also finishes the screen.
        findViewById(R.id.btn_back).setOnClickListener(view -> setResults(LoginConst.REQUEST_CODE_LOGIN));
    }

    private void initView() {
        saveBtn = findViewById(R.id.saveBtn);
        oldPwd = findViewById(R.id.pwd);
        newPwd = findViewById(R.id.newPwd);
        newPwdAgain = findViewById(R.id.newPwdAgain);
    }

    private void initListener() {
        // A single watcher instance serves all three fields, so a change in any one re-evaluates
        // all three together.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. setBtnClickable is never called during init, so before the
                // first keystroke the button keeps whatever state the layout gives it.
                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        oldPwd.addTextChangedListener(watcher);
        newPwd.addTextChangedListener(watcher);
        newPwdAgain.addTextChangedListener(watcher);

        saveBtn.setOnClickListener(view -> {
            KeyBoardUtils.hideKeyBoard(UpdatePwdActivity.this, newPwdAgain);

            // Same order of checks as AddPwdActivity, with the old password first.
            if (!StringUtils.isNotNull(oldPwd)) {
                toastCenter("请输入原密码");
                return;
            } else if (StringUtils.containsBlank(newPwd)) {
                toastCenter("密码不能包含空格哦");
                return;
            } else if (!StringUtils.isNotNull(newPwd)) {
                toastCenter("请输入新密码");
                return;
            } else if (!StringUtils.checkPassword(newPwd)) {
                toastCenter("密码格式不正确");
                return;
            } else if (StringUtils.containsBlank(newPwdAgain)) {
                toastCenter("密码不能包含空格哦");
                return;
            } else if (!StringUtils.isNotNull(newPwdAgain)) {
                toastCenter("请再次输入密码");
                return;
            } else if (!StringUtils.checkPassword(newPwdAgain)) {
                toastCenter("密码格式不正确");
                return;
            } else if (!StringUtils.equalsPassword(newPwd, newPwdAgain)) {
                toastCenter("两次输入的密码不一致哦");
                return;
            }

            update();
        });
    }

    private void update() {
        // A null keyRes means the key could not be fetched; nothing is posted in that case.
        new AesUtil().getKey(keyRes -> {
            if (keyRes == null) {
                toastError();
                return;
            }
            try {
                // A reply without data throws a NullPointerException here, which the catch below
                // turns into the error toast.
                String key = keyRes.getData().getKey();
                String iv = keyRes.getData().getIv();
                UpdatePwdReq req = new UpdatePwdReq();
                // The same key and iv encrypt all three passwords; the iv goes in the request
                // while the key does not.
                req.setIv(iv);
                // Text is trimmed before encryption, so leading and trailing spaces never reach
                // the server.
                req.setOldPassword(AesUtil.encrypt(oldPwd.getText().toString().trim(), key, iv));
                req.setNewPassword(AesUtil.encrypt(newPwd.getText().toString().trim(), key, iv));
                req.setConfirmPassword(AesUtil.encrypt(newPwdAgain.getText().toString().trim(), key, iv));
                String json = JSON.toJSONString(req);

                new HttpUtils().post(HttpConst.ADDRESS_USER_UPDATE_PWD, json, s -> {
                    try {
                        ResString resString = JSON.parseObject(s, ResString.class);
                        // On a non-success code the screen stays open and shows the server's
                        // message, so the user can correct and retry.
                        if (resString.getCode() == ResConst.RES_CODE_SUCCESS) {
                            toast("修改成功");
                            // finish() without setResult, so the caller receives RESULT_CANCELED
                            // on success.
                            finish();
                        } else {
                            toast(resString.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastError();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        });
    }

    private void setBtnClickable() {
        // Called from the TextWatcher on the UI thread, where runOnUiThread runs the block at
        // once.
        runOnUiThread(() -> {
            if (StringUtils.isNotNull(oldPwd) && StringUtils.isNotNull(newPwd) && StringUtils.isNotNull(newPwdAgain)) {
                saveBtn.setEnabled(true);
                saveBtn.setAlpha(1.0f);
            } else {
                saveBtn.setEnabled(false);
                // Half alpha is the only visual cue that the button is disabled.
                saveBtn.setAlpha(0.5f);
            }
        });
    }

    public void setResults(int logoutStatus) {
        Intent intent = new Intent();
        intent.putExtra("logoutStatus", logoutStatus);
        setResult(RESULT_OK, intent);
        finish();
    }
}
