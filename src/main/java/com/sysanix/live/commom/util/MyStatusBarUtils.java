package com.sysanix.live.commom.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;

/**
 * Status-bar styles of the app's screens.
 */
public class MyStatusBarUtils {

    /** White status bar with dark icons, for light screens. */
    public static void setDarkMode(Activity activity) {
        // fitsSystemWindows keeps the content below the status bar. Nothing applies until init()
        // runs.
        ImmersionBar.with(activity).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /** Status bar in the app's main colour with light icons. */
    public static void setMainColor(Activity activity) {
        // Same as setDarkMode, but with light icons on the main colour.
        ImmersionBar.with(activity).statusBarColor(R.color.colorPrimary).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }
}
