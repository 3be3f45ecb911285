/*
 * Negative codes for parse, request, timeout and cancel failures. The fields are static but not
 * final, so any code can reassign them.
 */
package com.sysanix.live.commom.constant;

public class ErrorCode {
    /**
     * 数据解析异常
     */
    public static int JSON_PARSE_ERROR = -1000;

    /**
     * 请求失败
     */
    public static int REQUEST_ERROR = -1001;

    /**
     * 请求超时
     */
    public static int CONNECT_TIMEOUT = -1003;
    /**
     * 请求取消
     */
    public static int REQUEST_CANCELED = -1004;
}
