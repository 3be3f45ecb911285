/*
 * Shows a login help screen with a dark status bar; its back button closes the screen and returns
 * RESULT_OK with LoginConst.REQUEST_CODE_LOGIN under the "logoutStatus" extra.
 */
package com.sysanix.live.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.util.LoginConst;

public class LoginQuestionActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_question;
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
    }

    private void initTitle() {
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            setResults(LoginConst.REQUEST_CODE_LOGIN);
        });
    }

    /**
     * Any code passed here ends up in the "logoutStatus" extra, and the activity finishes at once,
     * so this must be the last call made on it.
     */
    public void setResults(int code){
        Intent intent = new Intent();
        intent.putExtra("logoutStatus", code);
        setResult(RESULT_OK,intent);
        finish();
    }

}
