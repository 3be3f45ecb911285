// Stand-in for jaeger StatusBarUtil (com.jaeger.statusbarutil): colours the status bar.
package com.jaeger.library;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Gives the activity's status bar the colour. */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour is set exactly as given, unlike the library, whose two-argument setColor
        // darkens it with a default status bar alpha.
        window.setStatusBarColor(color);
    }
}
