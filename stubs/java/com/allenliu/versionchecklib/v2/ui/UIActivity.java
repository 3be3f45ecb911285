// Stand-in for versionchecklib's see-through screen (com.allenliu.versionchecklib.v2.ui): hosts
// the update dialog of the running DownloadBuilder mission and closes when the dialog goes away.
// Needs a manifest entry (a translucent theme suits it).
package com.allenliu.versionchecklib.v2.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;

public class UIActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadBuilder builder = DownloadBuilder.getCurrent();
        Dialog dialog = builder == null ? null : builder.showVersionDialog(this);
        if (dialog == null) {
            finish();
            return;
        }
        dialog.setOnDismissListener(d -> finish());
    }
}
