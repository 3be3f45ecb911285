/*
 * Base fragment offering toast, loading-dialog, socket-broadcast and status-bar-spacing helpers.
 * Most helpers return early when the fragment has no activity and post their UI work through
 * runOnUiThread, so they can be called from network callbacks. The broadcast receiver is
 * registered on the host activity by initBroadcast_BB and must be released with deleteBroadcast_BB
 * on that same activity.
 */
package com.sysanix.live.fragmentation.base;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.dialog.GlobalLoadingDialog;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.socket.util.BBSocketReceiver;
import com.sysanix.live.utils.AppUtil;
import com.vise.log.ViseLog;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseMainFragment extends SupportFragment {

    /**
     * Logs the message, then shows a short toast; nothing is shown once the fragment is detached.
     */
    public void toast(String msg) {
        ViseLog.i(msg);
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            new ToastUtil(getActivity(), msg, Toast.LENGTH_SHORT).show();
        });
    }

    public void toastError() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            new ToastUtil(getActivity(), "系统繁忙,请稍后重试", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Shows a short toast in the same way as toast.
     */
    public void toastCenter(String msg) {
        ViseLog.i(msg);
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            new ToastUtil(getActivity(), msg, Toast.LENGTH_SHORT).show();
        });
    }

    public void toastLong(String msg) {
        ViseLog.i(msg);
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            new ToastUtil(getActivity(), msg, Toast.LENGTH_LONG).show();
        });
    }

    private BBSocketReceiver BBbroadcastReceiver;

    /**
     * Registers a receiver for the socket broadcast action on the host activity and hands it the
     * callback; does nothing without an activity.
     */
    public void initBroadcast_BB(BBSocketReceiver.Message message) {
        try {
            if (getActivity() != null) {
                IntentFilter ifilter = new IntentFilter();
                ifilter.addAction("android.receiver.action.SOCKET_MSG_BB");
                BBbroadcastReceiver = new BBSocketReceiver();
                getActivity().registerReceiver(BBbroadcastReceiver, ifilter);
                BBbroadcastReceiver.setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the receiver set by initBroadcast_BB; errors thrown by unregisterReceiver are
     * printed and swallowed.
     */
    public void deleteBroadcast_BB() {
        try {
            if (getActivity() != null && BBbroadcastReceiver != null) {
                getActivity().unregisterReceiver(BBbroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000;

    private GlobalLoadingDialog globalLoadingDialog;

    /**
     * Replaces any visible loading dialog with a new showing; the dialog is created once with the
     * first context given and reused after that.
     */
    protected void showLoading(Context context) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                // This runs on the UI thread, so runOnUiThread inside dismissLoading runs at once
                // and the dismiss finishes before show.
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

    public void dismissLoading() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                if (globalLoadingDialog != null && globalLoadingDialog.isShowing()) {
                    globalLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Replaces the view's layout params with full width, wrap-content height and a top margin
     * equal to the status bar height; the parent must be a LinearLayout, and any params set in XML
     * are discarded.
     */
    public void initStatusBarHeight_LinearLayout(View view, int id) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = AppUtil.getStatusBarHeight(MyApp.getContext());
        view.findViewById(id).setLayoutParams(params);
    }

    /**
     * Same as the LinearLayout version, for a view inside a RelativeLayout.
     */
    public void initStatusBarHeight_RelativeLayout(View view, int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = AppUtil.getStatusBarHeight(MyApp.getContext());
        view.findViewById(id).setLayoutParams(params);
    }

    /**
     * Same as the LinearLayout version, for a view inside a FrameLayout.
     */
    public void initStatusBarHeight_FrameLayout(View view, int id) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = AppUtil.getStatusBarHeight(MyApp.getContext());
        view.findViewById(id).setLayoutParams(params);
    }
}
