package com.sysanix.live.commom.constant;

/**
 * 描述: 映射响应code的常量
 *
 */
public class ResConst {

    /**
     * 请求成功
     */
    public static final int RES_CODE_SUCCESS = 200;

    /**
     * 请求失败
     */
    public static final int RES_CODE_FAIL = 100;
}
