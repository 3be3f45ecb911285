/*
 * Groups integer match states into not-started and in-progress sets.
 */
package com.sysanix.live.commom.util;

public class BBUtils {

    /**
     * 是否是异常未开赛
     */
    public static boolean isExceptionNoStart(int state){
        return state == 0 || state == 11 || state == 12 || state == 13 || state == 14 || state == 15;
    }

    /**
     * 是否是正常未开赛
     */
    public static boolean isNormalNoStart(int state){
        return state == 1;
    }

    /**
     * 是否是未开赛(包括异常和正常)
     */
    public static boolean isAllNoStart(int state){
        // Accepts 0, 1 and 12 to 15.
        return state == 0 || state == 1 || state == 12 || state == 13 || state == 14 || state == 15;
    }

    /**
     * 是否正在比赛
     */
    public static boolean isStarting(int state){
        // States 2 through 9 inclusive count as in progress; every other value returns false.
        return state == 2 || state == 3 || state == 4 || state == 5 || state == 6 || state == 7 || state == 8 || state == 9;
    }
}
