/*
 * Shows a gender picker. Tapping either label shows its check mark and hides the other, then
 * updates the save button. Saving asks for confirmation first, because the choice cannot be
 * changed afterwards; on confirm it shows a toast and returns. Both the back button and a
 * confirmed save finish through `setResults` with `REQUEST_CODE_LOGIN`.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.util.LoginConst;

/**
 * <p>     性别 </p>
 */
public class SexActivity extends BaseSupportActivity {
    private Button saveBtn;
    /**
     * The tappable labels; their clicks call `setSex`.
     */
    private TextView sex_man,sex_women;
    /**
     * Check-mark images; at most one is visible after any tap.
     */
    private ImageView select_man,select_women;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        init();

    }
    private void init(){
        initTitle();
        initView();
        initListener();
        // Runs last, so the screen opens with no check mark visible.
        initSex();
    }
    private void initTitle() {
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            // Back returns the same code as a confirmed save, so the caller cannot tell the two
            // apart from the result alone.
            setResults(LoginConst.REQUEST_CODE_LOGIN);
        });
    }
    private void initView() {
        saveBtn = findViewById(R.id.saveBtn);
        sex_man = findViewById(R.id.sex_man);
        sex_women = findViewById(R.id.sex_women);
        select_man = findViewById(R.id.select_man);
        select_women = findViewById(R.id.select_women);
    }
    private void initSex(){
        select_man.setVisibility(View.GONE);
        select_women.setVisibility(View.GONE);
    }
    private void initListener() {
        // `setSex(true)` selects the man option and `false` selects the woman option.
        sex_man.setOnClickListener(view -> setSex(true));
        sex_women.setOnClickListener(view -> setSex(false));

        saveBtn.setOnClickListener(v -> {
            CustomDialog customDialog = new CustomDialog(SexActivity.this);
            customDialog.setMessage("确定性别后将不可更改");
            customDialog.setBtn_color_confirm(R.color.red_ml2);
            customDialog.setCancel("取消", new CustomDialog.OnCancelListener() {
                @Override
                public void onCancel(CustomDialog dialog) {
                    dialog.dismiss();
                }
            });
            // Only the confirm button closes the screen; cancel just dismisses the dialog and
            // leaves the selection as it was.
            customDialog.setConfirm("确定", new CustomDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CustomDialog dialog) {
                    dialog.dismiss();
                    toastCenter("保存成功");
                    setResults(LoginConst.REQUEST_CODE_LOGIN);
                }
            });
            customDialog.show();
        });

    }
    /**
     * Each call leaves exactly one check mark visible, then re-evaluates the save button.
     */
    private void setSex(boolean isMan){
        if(isMan){
            select_man.setVisibility(View.VISIBLE);
            select_women.setVisibility(View.GONE);
        }else{
            select_man.setVisibility(View.GONE);
            select_women.setVisibility(View.VISIBLE);
        }
        setBtnClickable();
    }

    private void setBtnClickable(){
        // The save button is enabled at full opacity when either label view is visible. Otherwise
        // it is disabled at alpha 0.5.
        if(sex_man.getVisibility()==View.VISIBLE || sex_women.getVisibility()==View.VISIBLE){
            saveBtn.setEnabled(true);
            saveBtn.setAlpha(1f);
        }else{
            saveBtn.setEnabled(false);
            saveBtn.setAlpha(0.5f);
        }
    }




    //回到上一界面
    public void setResults(int logoutStatus) {
        // Same contract as the settings screen: the code goes under the "logoutStatus" extra, the
        // result is always RESULT_OK, and the activity finishes.
        Intent intent = new Intent();
        intent.putExtra("logoutStatus", logoutStatus);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

}
