/*
 * Explains the floating-playback permission in a CustomDialog before the permission library goes
 * on. Cancel dismisses the dialog and calls executor.cancel(), while confirm dismisses it and
 * calls executor.execute() to continue the request.
 */
package com.sysanix.live.widget;

import android.content.Context;

import com.sysanix.live.R;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.utils.ResourceUtils;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

public class OverlayRationale implements Rationale<Void> {

    @Override
    public void showRationale(Context context, Void permissions, RequestExecutor executor) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("悬浮播放权限申请");
        dialog.setMessage(ResourceUtils.getString(R.string.tips_request_permission_float_play));
        dialog.setBtn_color_confirm(R.color.cyan_ml);
        // Each button dismisses the dialog before handing control back to the executor, so any
        // further permission screen opens over no leftover dialog.
        dialog.setCancel("取消", customDialog -> {
            customDialog.dismiss();
            executor.cancel();
        });
        dialog.setConfirm("开启", customDialog -> {
            customDialog.dismiss();
            executor.execute();
        });
        dialog.show();
    }
}
