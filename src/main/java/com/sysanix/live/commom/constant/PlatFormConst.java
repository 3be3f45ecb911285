package com.sysanix.live.commom.constant;

/**
 * 描述: app平台区分
 *
 */
public class PlatFormConst {
    /**
     * 类型: APP_ANDROID
     */
    public static final String TYPE_ANDROID = "3";

    /**
     * 类型: APP_ANDROID
     */
    public static final int TYPE_ANDROID_INT = 3;
}
