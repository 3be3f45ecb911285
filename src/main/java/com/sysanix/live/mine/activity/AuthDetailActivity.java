/*
 * Shows a read-only name and ID card number taken from the realName and idCard extras of the
 * starting intent, with a back button that closes the screen.
 */
package com.sysanix.live.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.util.LoginConst;

public class AuthDetailActivity extends BaseSupportActivity {

    private TextView name,idCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_detail;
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
    }

    private void initTitle(){
        findViewById(R.id.btn_back).setOnClickListener(view -> setResults(LoginConst.REQUEST_CODE_LOGIN));
    }

    private void initView() {
        name = findViewById(R.id.name);
        idCard = findViewById(R.id.idCard);
        // A missing extra gives null, which the TextView shows as empty text.
        name.setText(getIntent().getStringExtra("realName"));
        idCard.setText(getIntent().getStringExtra("idCard"));
    }

    public void setResults(int post_code) {
        // Unlike the edit screen, no result is set here, so a caller waiting for a result sees the
        // default canceled result.
        finish();
    }
}
