/*
 * Shortcuts to the application context's Resources for drawables, colors, strings, dimensions,
 * screen size and unit conversion. Each call fetches Resources again from MyApp's context, so
 * these work without an Activity but always use the application-level configuration.
 */
package com.sysanix.live.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.sysanix.live.activity.main.MyApp;

public class ResourceUtils {

    public static Resources getResource() {
        return MyApp.getContext().getResources();
    }

    public static Drawable getDrawableById(int resId) {
        return getResource().getDrawable(resId);
    }

    public static int getColorById(int resId) {
        return getResource().getColor(resId);
    }

    public static Bitmap getBitmapById(int resId){
        return BitmapFactory.decodeResource(getResource(), resId);
    }

    public static String getString(int strId) {
        return getResource().getString(strId);
    }

    public static String getString(int strId, Object... args) {
        return getResource().getString(strId, args);
    }

    public static String[] getStringArray(int strId) {
        return getResource().getStringArray(strId);
    }

    /**
     * Returns the dimension converted to a whole number of pixels for the current density, not the
     * raw value from the resource.
     */
    public static int getDimen(int dimenId) {
        return getResource().getDimensionPixelSize(dimenId);
    }

    public static int getScreenWidth() {
        return getResource().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResource().getDisplayMetrics().heightPixels;
    }

    /**
     * The int cast truncates: at density 2.75, 65 dp is 178.75 px and becomes 178.
     */
    public static int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResource().getDisplayMetrics());
    }

    /**
     * Inverse of dp2px without truncation: 178 px at density 2.75 gives about 64.7 dp.
     */
    public static float px2dp(float pxValue) {
        return pxValue / getResource().getDisplayMetrics().density;
    }

    /**
     * Unlike dp2px this also applies the user's font scale; the result is truncated the same way.
     */
    public static int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResource().getDisplayMetrics());
    }
}
