// Stand-in for versionchecklib's com.allenliu.versionchecklib.v2.builder.DownloadBuilder (not
// served by any registry). executeMission shows the app's own update dialog (from the
// CustomVersionDialogListener) on a see-through UIActivity, as the library does when started from
// an application context. Nothing is downloaded or installed.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.ui.UIActivity;

public class DownloadBuilder {

    /** The builder whose mission runs now; UIActivity reads it. */
    private static DownloadBuilder sCurrent;

    private final UIData versionBundle;
    private CustomVersionDialogListener customVersionDialogListener;
    private boolean showNotification = true;

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    /** Whether a download would show its progress in the notification bar. */
    public DownloadBuilder setShowNotification(boolean showNotification) {
        // Only stored; the library uses it while downloading, which this stub never does.
        this.showNotification = showNotification;
        return this;
    }

    /**
     * Shows the update dialog: at once on an Activity context, otherwise on a UIActivity started
     * for it.
     */
    public void executeMission(Context context) {
        sCurrent = this;
        if (context instanceof Activity) {
            showVersionDialog((Activity) context);
            return;
        }
        Intent intent = new Intent(context, UIActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The builder of the running mission, or null. */
    public static DownloadBuilder getCurrent() {
        return sCurrent;
    }

    /**
     * Builds the dialog through the listener and shows it on activity; null without a listener.
     */
    public Dialog showVersionDialog(Activity activity) {
        if (customVersionDialogListener == null) {
            return null;
        }
        Dialog dialog = customVersionDialogListener.getCustomVersionDialog(activity, versionBundle);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
