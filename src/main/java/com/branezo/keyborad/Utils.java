/*
 * Converts between dp, sp and pixels using the current display metrics, and reads the screen size
 * in pixels.
 */
package com.branezo.keyborad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size helpers of the emoji keyboard.
 */
public class Utils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for non-negative values: 22dp at density
        // 2.75 is 60.5, giving 61 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        // 42 px at scaledDensity 3 gives 14.5 and so 14 sp.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
