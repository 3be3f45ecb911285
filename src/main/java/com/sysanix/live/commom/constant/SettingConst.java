/*
 * Setting constants: two range codes, two on/off switch codes, a string equal to its own name, and
 * a default value.
 */
package com.sysanix.live.commom.constant;

public class SettingConst {
    public static final int RANGE_ATTENTION = 1;// 关注
    public static final int RANGE_ALL = 2;//所有

    public static final int BTN_ON = 1;//开
    public static final int BTN_OFF = 2;//关

    public static final String SETTING_WIFI_AUTO_PLAY = "SETTING_WIFI_AUTO_PLAY";

    // 设置
    public final static int GOAL_VOICE_DEFAULT = 1;
}
