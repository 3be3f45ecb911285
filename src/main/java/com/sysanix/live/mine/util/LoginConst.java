/*
 * Request and result codes for the login screens, and the preferences key under which LoginService
 * keeps the profile JSON.
 */
package com.sysanix.live.mine.util;

public class LoginConst {
    public static String FLAG_USER = "FLAG_USER";
    //请求码
    public static int REQUEST_CODE_LOGIN = 1;
    public static int REQUEST_CODE_SUGGEST = 2;
    public static int REQUEST_CODE_UNLOGIN = 3;
    public static int REQUEST_CODE_LOGOUT = 4;
    public static int REQUEST_CODE_LOGOUT_CANCEL = 5;
    //结果码
    public static int CODE_SUCCESS = 101;
    //是否已设置密码
    public static final int HAS_PWD_TRUE = 1;//已设置
    public static final int HAS_PWD_FALSE = 0;//未设置
}
