/*
 * Shows one static answer from activity_questions_detail_02; its only behaviour is the back
 * button.
 */
package com.sysanix.live.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.util.LoginConst;

public class QuestionsDetail02Activity extends BaseSupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        init();
    }
    private void init(){
        initTitle();
    }

    private void initTitle(){
        findViewById(R.id.btn_back).setOnClickListener(v->{
            // Finishes with RESULT_OK and logoutStatus set to LoginConst.REQUEST_CODE_LOGIN.
            setResults(LoginConst.REQUEST_CODE_LOGIN);
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions_detail_02;
    }
    /**
     * Android delivers this result only to a startActivityForResult caller; QuestionsActivity
     * starts this screen with plain startActivity.
     */
    public void setResults(int logoutStatus) {
        Intent intent= new Intent();
        intent.putExtra("logoutStatus",logoutStatus);
        setResult(RESULT_OK, intent);
        finish();
    }
}
