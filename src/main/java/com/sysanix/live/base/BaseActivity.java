package com.sysanix.live.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.commom.dialog.GlobalLoadingDialog;
import com.sysanix.live.commom.util.ToastUtil;
import com.vise.log.ViseLog;

/**
 * Base activity: sets the layout from getLayoutId(), binds the views through the *_ViewBinding
 * classes, sets up the status bar from darkFont() and setStatusBarColorInt(), then calls initView()
 * and initData(). A title view with id tv_title is kept in tvTitle and a back icon with id iv_back
 * closes the screen, when the layout has them.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Runtime class name, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected TextView tvTitle;

    /**
     * Set once onDestroy has run, so late request callbacks can return early.
     */
    protected boolean isDestroyed;

    private Unbinder unbinder;

    private GlobalLoadingDialog globalLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Dark status bar icons, for light status bars.
     */
    protected boolean darkFont() {
        return true;
    }

    /**
     * Status bar colour; 0 leaves it transparent over the content.
     */
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroyed = false;
        setContentView(getLayoutId());
        // Looked up before binding, so layouts without tv_title or iv_back still work; tvTitle
        // then stays null.
        View title = findViewById(R.id.tv_title);
        if (title instanceof TextView) {
            tvTitle = (TextView) title;
        }
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        // Bound after the lookups above, so a subclass @OnClick on iv_back replaces the default.
        unbinder = ButterKnife.bind(this);
        // Binding comes before initView, so bound fields can be used there; initData runs last.
        initImmersionBar();
        initView();
        initData();
    }

    protected void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this)
                .statusBarDarkFont(darkFont())
                .navigationBarColorInt(Color.WHITE);
        // setStatusBarColorInt is called twice, so an override must return the same value each
        // time.
        if (setStatusBarColorInt() != 0) {
            // With a colour, fitsSystemWindows pads the content below the status bar. With 0, the
            // content lies under a transparent bar.
            bar.fitsSystemWindows(true).statusBarColorInt(setStatusBarColorInt());
        } else {
            bar.transparentStatusBar();
        }
        bar.init();
    }

    @Override
    protected void onDestroy() {
        // Set before the dismiss and the super call, so callbacks arriving during teardown already
        // see it.
        isDestroyed = true;
        // On the UI thread runOnUiThread runs at once, so the dialog is dismissed before the
        // window goes away.
        dismissGlobalLoading();
        super.onDestroy();
        // Unbound after super, so views stay bound during the superclass teardown. The field is
        // nulled because a second unbind throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The toast helpers may be called from any thread; each posts to the UI thread.
     */
    public void toast(String msg) {
        ViseLog.i(msg);
        // Uses the application context, so the toast does not hold on to the activity.
        runOnUiThread(() -> new ToastUtil(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public void toastError() {
        runOnUiThread(() -> new ToastUtil(getApplicationContext(), "系统繁忙,请稍后重试", Toast.LENGTH_SHORT).show());
    }

    /**
     * One loading dialog per activity, created on first use.
     */
    protected void showGlobalLoading() {
        runOnUiThread(() -> {
            // Checked inside the posted block, because the activity may be finishing by the time
            // it runs, and showing a dialog on a gone window throws.
            if (isFinishing() || isDestroyed) return;
            if (globalLoadingDialog == null) {
                globalLoadingDialog = new GlobalLoadingDialog(this);
            }
            if (!globalLoadingDialog.isShowing()) {
                globalLoadingDialog.show();
            }
        });
    }

    protected void dismissGlobalLoading() {
        runOnUiThread(() -> {
            if (globalLoadingDialog != null && globalLoadingDialog.isShowing()) {
                globalLoadingDialog.dismiss();
            }
        });
    }
}
