/*
 * Base activity for screens built on the fragmentation SupportActivity. onCreate reports app start
 * to the push agent, sets the subclass's layout and then calls initViews, so subclasses can look
 * up views inside initViews. The toast helpers and the loading dialog post their work through
 * runOnUiThread, so they can be called from background threads. The status-bar helpers push a view
 * down by the status bar height. showLoading and dismissLoading share one lazily created dialog.
 */
package com.sysanix.live.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sysanix.live.commom.dialog.GlobalLoadingDialog;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.utils.AppUtil;
import com.umeng.message.PushAgent;
import com.vise.log.ViseLog;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseSupportActivity extends SupportActivity {
    private GlobalLoadingDialog globalLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();
        setContentView(getLayoutId());
        initViews();
    }
    protected void initViews() {
    }
    protected abstract int getLayoutId();

    /**
     * Logs the message through ViseLog before posting a short toast built on the application
     * context.
     */
    public void toast(String msg) {
        ViseLog.i(msg);
        runOnUiThread(() -> new ToastUtil(getApplicationContext(),msg, Toast.LENGTH_SHORT).show());
    }
    public void toastError(){
        runOnUiThread(() -> new ToastUtil(getApplicationContext(),"系统繁忙,请稍后重试", Toast.LENGTH_SHORT).show());
    }
    public void toastLong(String msg) {
        ViseLog.i(msg);
        runOnUiThread(() -> new ToastUtil(getApplicationContext(),msg, Toast.LENGTH_LONG).show());
    }
    public void toastCenter(String msg) {
        ViseLog.i(msg);
        runOnUiThread(() -> {
                    new ToastUtil(getApplicationContext(), msg, Toast.LENGTH_SHORT).
                            show();
                    }
        );
    }

    public void log(String msg) {
        ViseLog.d(" MILE : " + msg);
    }





    /**
     * 初始化状态栏高度 顶部距离
     *
     * @param id
     */
    public void initStatusBarHeight_LinearLayout(int id) {
        // Replaces the view's layout params entirely with full width, wrapped height and a top
        // margin equal to the status bar height, so any earlier margins or weights are lost. The
        // params type has to match the parent, so this variant is for a LinearLayout parent and
        // the next two are for RelativeLayout and FrameLayout parents.
        LinearLayout.LayoutParams linearLayout = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        linearLayout.topMargin = AppUtil.getStatusBarHeight(this);
        findViewById(id).setLayoutParams(linearLayout);
    }

    public void initStatusBarHeight_RelativeLayout(int id) {
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.topMargin = AppUtil.getStatusBarHeight(this);
        findViewById(id).setLayoutParams(relativeLayout);
    }

    public void initStatusBarHeight_FrameLayout(int id) {
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayout.topMargin = AppUtil.getStatusBarHeight(this);
        findViewById(id).setLayoutParams(frameLayout);
    }

    protected void showLoading(Context context) {
        runOnUiThread(() -> {
            try {
                // Any visible dialog is hidden first. The dialog is built once with the first
                // context passed and reused afterwards, so later context arguments are ignored.
                // Failures are only printed.
                dismissLoading();
                if (globalLoadingDialog == null) {
                    globalLoadingDialog = new GlobalLoadingDialog(context);
                }
                globalLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    protected void dismissLoading() {
        runOnUiThread(() -> {
            try {
                // Nothing happens when the dialog was never created or is already hidden.
                if (globalLoadingDialog != null && globalLoadingDialog.isShowing()) {
                    globalLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
