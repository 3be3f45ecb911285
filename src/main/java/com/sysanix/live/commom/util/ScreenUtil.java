/*
 * Screen-size helpers: two height formulas built from the display width plus a dp margin, and a
 * metric from the activity's display.
 */
package com.sysanix.live.commom.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.hpplay.common.utils.DensityUtil;
import com.sysanix.live.activity.main.MyApp;

public final class ScreenUtil {

    public static int getAnimateHeight(Activity activity) {
        // Rounded sum: for a 1080 px wide screen the first term is about 547.2 px, to which
        // DensityUtil.dp2px(50) is added.
        return Math.round(MyApp.getContext().getResources().getDisplayMetrics().widthPixels * 0.50666666F + DensityUtil.dp2px(activity, 50F));
    }
    public static int getAnimateHeight_bb(Activity activity) {
        return Math.round(MyApp.getContext().getResources().getDisplayMetrics().widthPixels * 400f / 780f + DensityUtil.dp2px(activity, 56F));
    }

    public static float getScreen(Activity activity){
        //使用DisplayMetrics方式获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels, 2);
        double y = Math.pow(dm.heightPixels, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕对角线的长度，单位为px
        float density = (float) Math.pow(dm.widthPixels, 2);//屏幕宽度的平方
        // Returns the width in pixels squared, e.g. 1080 gives 1166400.
        return density;
    }
}
