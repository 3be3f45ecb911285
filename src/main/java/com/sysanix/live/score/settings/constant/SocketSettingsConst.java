/*
 * Integer codes for a switch state: 1 for on, 0 for off.
 */
package com.sysanix.live.score.settings.constant;

public class SocketSettingsConst {
    //按钮开启
    public static final int BTN_ON = 1;
    //按钮关闭
    public static final int BTN_OFF = 0;
}
