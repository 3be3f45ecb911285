package com.sysanix.live.commom.constant;

/**
 * 描述: app通用常量
 */
public class AppConst {

    /**
     * 是否第一次安装
     */
    public static final String INSTALL_FIRST = "INSTALL_FIRST";

    /**
     * 是否读取用户协议
     */
    public static final String IS_READ_PRIVACY = "IS_READ_PRIVACY";

    /**
     * 是否表示具体未更改SharedPreferences信息
     */
    public static final String HAS_SELECT_DATA = "HAS_SELECT_DATA";

    /**
     * 是否表示具体未更改SharedPreferences信息
     */
    public static final String HAS_SELECT_DATA_BB = "HAS_SELECT_DATA_BB";
}
