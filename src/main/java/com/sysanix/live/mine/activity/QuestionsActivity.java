/*
 * Lists three common-question entries, and each one opens its own detail screen without passing
 * data. The back button closes this screen with RESULT_OK and a logoutStatus extra equal to
 * LoginConst.REQUEST_CODE_LOGIN.
 */
package com.sysanix.live.mine.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.util.LoginConst;

/**
 * @desc 常见问题 , 常见问题下面有几个条目项
 */
public class QuestionsActivity extends BaseSupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        init();
    }
    private void init(){
        initTitle();
        // The entries map one-to-one to QuestionsDetail01Activity, QuestionsDetail02Activity and
        // QuestionsDetail03Activity, and each is started with plain startActivity.
        findViewById(R.id.questions_1).setOnClickListener(v->{
            startActivity(new Intent(this,QuestionsDetail01Activity.class));
        });

        findViewById(R.id.questions_2).setOnClickListener(v->{
            startActivity(new Intent(this,QuestionsDetail02Activity.class));
        });

        findViewById(R.id.questions_3).setOnClickListener(v->{
            startActivity(new Intent(this,QuestionsDetail03Activity.class));
        });
    }

    private void copy(int id){
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setText(((TextView)findViewById(id)).getText().toString());
            toast("复制成功");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initTitle(){
        findViewById(R.id.btn_back).setOnClickListener(v->{
            // Returns the same logoutStatus value as the detail screens,
            // LoginConst.REQUEST_CODE_LOGIN.
            setResults(LoginConst.REQUEST_CODE_LOGIN);
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions;
    }
    /**
     * The result must be set before finish so that a caller that used startActivityForResult
     * receives it.
     */
    public void setResults(int logoutStatus) {
        Intent intent= new Intent();
        intent.putExtra("logoutStatus",logoutStatus);
        setResult(RESULT_OK, intent);
        finish();
    }
}
