/*
 * Final step of password recovery: shows a done screen, then after 1 s closes the first and second
 * steps through AppManager and finishes itself.
 */
package com.sysanix.live.mine.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.AppManager;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.util.LoginConst;

/**
 * 忘记密码第3步
 */
public class ForgetPwd03Activity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_forget_03;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        initTitle();

        // The 1 s delay keeps this screen visible before all three steps close; finishActivity can
        // find the two earlier steps because each added itself to AppManager in its onCreate.
        new Handler().postDelayed(() -> {
            AppManager.getInstance().finishActivity(ForgetPwd01Activity.class);//回到登录页
            AppManager.getInstance().finishActivity(ForgetPwd02Activity.class);//回到登录页
            finish();
        }, 1000);
    }



    /**
     * 初始化标题
     */
    private void initTitle() {
        ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(v -> finish());
    }

    /**
     * 登录成功了
     */
    private void setResult() {
        // Returns a success login status as an OK result, then closes.
        Intent intent = new Intent();
        intent.putExtra("loginStatus", LoginConst.CODE_SUCCESS);
        setResult(RESULT_OK, intent);
        finish();
    }
}
