package com.sysanix.live.commom.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.utils.AppUtil;
import com.vise.log.ViseLog;

import java.lang.reflect.Method;

/**
 * Finds the display notch height. getNotchHeight asks the vendor-specific probes in a fixed order,
 * takes the size from the first probe that reports a notch, and converts that pixel size to dp
 * through AppUtil.px2dp. The probes reach vendor system classes and a hidden system property by
 * reflection and treat any failure as no notch, so on other devices the result is 0. Sizes come
 * from a vendor API, the status bar dimension or fixed values. getDeviceBrand is a separate
 * classifier that maps the brand string to the DEVICE_BRAND constants.
 */
public final class NotchScreenUtil {
    /**
     * The constant DEVICE_BRAND_OPPO.
     */
    public static final int DEVICE_BRAND_OPPO = 1;
    /**
     * The constant DEVICE_BRAND_HUAWEI.
     */
    public static final int DEVICE_BRAND_HUAWEI = 2;
    /**
     * The constant DEVICE_BRAND_VIVO.
     */
    public static final int DEVICE_BRAND_VIVO = 3;

    /**
     * The constant NOTCH_IN_SCREEN_VOIO.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 32;
    /**
     * The constant ROUNDED_IN_SCREEN_VOIO.
     */
    public static final int ROUNDED_IN_SCREEN_VOIO = 8;

    /**
     * 返回 刘海屏高度
     */
    public static int getNotchHeight() {
        // Only the first matching probe counts; a device passing none keeps 0, and that 0 is still
        // passed to px2dp.
        int notchHeight = 0;
        if (hasNotchInScreenAtHuawei(MyApp.getContext())) {
            notchHeight = getNotchSizeAtHuawei(MyApp.getContext());
            ViseLog.i("华为——刘海屏，高度：" + notchHeight);

        } else if (NotchScreenUtil.hasNotchInScreenAtOppo(MyApp.getContext())) {
            notchHeight = getNotchSizeAtOppo();
            ViseLog.i("OPPO——刘海屏，高度：" + notchHeight);

        } else if (NotchScreenUtil.hasNotchInScreenAtVivo(MyApp.getContext())) {
            notchHeight = getNotchSizeAtVivo(MyApp.getContext());
            ViseLog.i("VIVO——刘海屏，高度：" + notchHeight);

        } else if (hasNotchInScreenAtXiaoMi(MyApp.getContext())) {
            notchHeight = getNotchSizeAtXiaoMi();
            ViseLog.i("小米——刘海屏，高度：" + notchHeight);

        } else {
            ViseLog.i("常规屏，不是刘海屏，刘海屏高度：" + notchHeight);
        }
        return AppUtil.px2dp(MyApp.getContext(), notchHeight);
    }

    /**
     * check device has notch screen or not.
     */
    public static boolean hasNotchInScreenAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so invoke ignores the Class object passed as receiver; a
            // missing class or method lands in the empty catch and leaves false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
            Log.d("NotchScreenUtil", "this Huawei device has notch in screen？" + ret);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * get notch size. eg: int[0]width int[1]:height
     */
    public static int getNotchSizeAtHuawei(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);

        } catch (Exception e) {
        }
        // The vendor call returns {width, height}; index 1 is the height, and on any failure the
        // default array yields 0.
        return ret[1];
    }

    /**
     * check device has notch screen or not.
     */
    public static boolean hasNotchInScreenAtOppo(Context context) {
        // This probe reads a package-manager system feature instead of using reflection.
        boolean ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        Log.d("NotchScreenUtil", "this OPPO device has notch in screen？" + ret);
        return ret;
    }

    /**
     * get notch height.
     * PS:oppo暂时无，api接口，
     */
    public static int getNotchSizeAtOppo() {
        // Fixed pixel value returned without querying the device; getNotchHeight then passes it to
        // px2dp.
        return 80;
    }

    /**
     * check device has notch screen or not.
     */
    public static boolean hasNotchInScreenAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("com.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // NOTCH_IN_SCREEN_VOIO is passed as the feature flag to the vendor isFeatureSupport
            // method.
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
            Log.d("NotchScreenUtil", "this VIVO device has notch in screen？" + ret);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * get notch height.
     * PS:VIVO暂时无，api接口，
     */
    public static int getNotchSizeAtVivo(Context context) {
        int vivoFlag = NOTCH_IN_SCREEN_VOIO;
        // Reuses the same constant as a dp size: 32 dp becomes 96 px at density 3.0, which
        // getNotchHeight then passes to px2dp.
        return dp2px(context, vivoFlag);
    }


    /**
     * Method description：是否小米手机
     */
    public static boolean isXiaoMi() {
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * Method description：是否使用小米刘海屏
     * isNotchScreen_xiaomi
     */
    private static boolean hasNotchInScreenAtXiaoMi(Context context) {
        int result = 0;
        // The manufacturer check runs first, so the hidden SystemProperties.getInt is called only
        // on that maker's devices; the property defaults to 0, and only a value of exactly 1
        // counts as a notch.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                Method method = SystemProperties.getMethod("getInt", new Class[]{String.class, int.class});
                result = (Integer) method.invoke(SystemProperties, new Object[]{new String("ro.miui.notch"), new Integer(0)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result == 1 ? true : false;
    }


    /**
     * Method description：小米刘海屏尺寸
     * notchSizeAtXiaomi
     */
    public static int getNotchSizeAtXiaoMi() {
        // Uses the platform status_bar_height dimen as the notch height; getIdentifier returns 0
        // when the dimen is absent, which gives 0.
        int resourceId = MyApp.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return MyApp.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * dp转px
     */
    private static int dp2px(Context context, int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


    /**
     * Method description：获取手机品牌
     * getDeviceBrand
     */
    public static int getDeviceBrand() {
        // Matches by substring on the trimmed, upper-cased brand, checked in the order shown; any
        // other brand returns 0.
        String brand = Build.BRAND.trim().toUpperCase();
        if (brand.contains("HUAWEI")) {
            Log.d("device brand", "HUAWEI");
            return DEVICE_BRAND_HUAWEI;
        } else if (brand.contains("OPPO")) {
            Log.d("device brand", "OPPO");
            return DEVICE_BRAND_OPPO;
        } else if (brand.contains("VIVO")) {
            Log.d("device brand", "VIVO");
            return DEVICE_BRAND_VIVO;
        } else {
            return 0;
        }
    }
}
