package com.sysanix.live.commom.util;

import java.util.regex.Pattern;

/**
 * 格式校验 and small number helpers.
 */
public class RegexUtils {

    /**
     * 手机号：11 digits starting with 1 and a second digit 3 to 9
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    /**
     * 密码：6 to 20 letters and digits
     */
    private static final String REGEX_PASSWORD = "^[A-Za-z0-9]{6,20}$";

    /**
     * 昵称：1 to 16 Chinese characters, letters, digits or underscores
     */
    private static final String REGEX_NICK_NAME = "^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}$";

    /**
     * 身份证：18 characters (last one a digit or X) or the old 15 digits
     */
    private static final String REGEX_ID_CARD = "(^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$)"
            + "|(^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$)";

    public static boolean checkMobile(String mobile) {
        // Pattern.matches needs the whole string to match. Null gives false instead of throwing.
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static boolean checkPassword(String password) {
        return password != null && Pattern.matches(REGEX_PASSWORD, password);
    }

    public static boolean checkNickName(String nickName) {
        return nickName != null && Pattern.matches(REGEX_NICK_NAME, nickName);
    }

    public static boolean checkIdCard(String idCard) {
        // Only ranges are checked: a year of 18xx to 20xx, months 01-12 and days 01-31. The
        // calendar and the check digit are not verified, and a lower-case x also passes.
        return idCard != null && Pattern.matches(REGEX_ID_CARD, idCard);
    }

    /**
     * 是否整数: 2.0 gives true, 2.5 false.
     */
    public static boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;
        // Only error just above a whole number is tolerated: 2.00000000001 gives true,
        // 1.99999999999 gives false. NaN gives false.
        return !Double.isInfinite(obj) && obj - Math.floor(obj) < eps;
    }

    /**
     * 向上取整的除法: ceil(75, 20) is 4.
     */
    public static int ceil(int dividend, int divisor) {
        // This expects a non-negative dividend and a positive divisor. A dividend of 0 gives 0,
        // and a sum past Integer.MAX_VALUE overflows.
        return (dividend + divisor - 1) / divisor;
    }
}
