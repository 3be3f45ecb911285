/*
 * Edits a short signature with a limit of 20 characters. A `TextWatcher` counts the trimmed text
 * on each change, turns the counter red past 20, rewrites the counter label and updates the submit
 * button. Submit checks the length again: it shows a toast if over the limit and otherwise calls
 * `send`. The title's back icon just finishes the activity.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.util.LoginConst;

/**
 * <p>     签名修改 </p>
 */
public class SigntureActivity extends BaseSupportActivity {
    /**
     * The signature input; its trimmed text is what both the counter and submit measure.
     */
    EditText content;
    Button submit;
    /**
     * The counter label, rewritten on every text change, for example "(5/20字)".
     */
    TextView countNums;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        //初始化view...
        content = findViewById(R.id.content);
        submit = findViewById(R.id.submit);
        countNums = findViewById(R.id.count);
        initTitle();
        //根据输入框的文字个数，动态改变字数颜色和按钮状态，字数上限20
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count uses trimmed text, so spaces at either end are ignored; for example "
                // ab " counts as 2.
                int contentNums = charSequence.toString().trim().length();
                // Red starts at 21; exactly 20 still shows in gray.
                if (contentNums > 20) {
                    countNums.setTextColor(getResources().getColor(R.color.red));
                } else {
                    countNums.setTextColor(getResources().getColor(R.color.text_gray));
                    // Within the limit, the field is made focusable again and takes focus.
                    content.setFocusableInTouchMode(true);
                    content.setFocusable(true);
                    content.requestFocus();
                }
                countNums.setText("(" + contentNums + "/20字)");
                // The button state depends only on emptiness, so it stays enabled past 20
                // characters; the submit handler catches that case.
                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //详情内容字数超了20个字，就提示..
        submit.setOnClickListener(v -> {
            String detailsMessage = content.getText().toString().trim();
            // With 25 trimmed characters, for example, this shows the toast and does not call
            // `send`.
            if (detailsMessage.length() > 20) {
                toastCenter("请将字数控制在20字以内");
            } else {
                send();
            }
        });
    }
    private void setBtnClickable(){
        // Whitespace-only input trims to length 0, so it disables the button. Until the first text
        // change, the button keeps the state the layout gave it.
        String msg = content.getText().toString().trim();
        if(msg.length() != 0 ){
            submit.setEnabled(true);
            submit.setAlpha(1f);
        }else{
            submit.setEnabled(false);
            submit.setAlpha(0.5f);
        }
    }
    private void initTitle() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftIcon(R.drawable.login_back);
        titleBar.setTitle("签名");
        titleBar.setTitleSize(2, 18);
        titleBar.setTitleColor(getResources().getColor(R.color.colorPrimaryTextDark));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // It finishes without `setResult`, so the caller receives Android's default
                // RESULT_CANCELED.
                finish();
            }

            @Override
            public void onRightClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }

    private void send() {

    }

    //回到上一界面
    private void setResults() {
        // Unlike the other screens, this reports under the "unLogin" key with
        // `REQUEST_CODE_UNLOGIN`.
        Intent intent = new Intent();
        intent.putExtra("unLogin", LoginConst.REQUEST_CODE_UNLOGIN);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }
}
