// Stand-in for versionchecklib's com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener
// (not served by any registry): lets the app build its own update dialog.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {

    /**
     * context is an Activity the dialog may be shown on; the returned dialog is the update
     * dialog.
     */
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
