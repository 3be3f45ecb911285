package com.sysanix.live.score.football.util;

public class FbUtils {


    public static String getFirstHalfTime(long startTime){
        // startTime is in epoch seconds; minutes elapsed are counted from 1, so 90 seconds after
        // kickoff gives (90/60)+1 = 2. Past 45 the display stops counting and shows "45+".
        long second = (System.currentTimeMillis() / 1000 - startTime) / 60 + 1;
        return second > 45 ? "45+" : second + "";
    }

    public static String getSecondHalfTime(long startTime){
        // The second half starts its count at 46: 0 seconds in gives 0+45+1 = 46, and anything
        // above 90 shows as "90+".
        long second = (System.currentTimeMillis() / 1000 - startTime) / 60 + 45 + 1;
        return second > 90 ? "90+" : second + "";
    }

    /**
     * 判断是否是全未开赛 <br />
     * 0：异常 <br />
     * 1：未开赛 <br />
     * 9：推迟 <br />
     * 10：中断 <br />
     * 11：腰斩 <br />
     * 12：延期 <br />
     * 13：取消 <br />
     */
    public static boolean isAllNoStart( int status){
        // True for every status in which no score exists yet. This is the union of
        // isExceptionNoStart and isNormalNoStart.
        return status == 0 || status == 1 || status == 9 || status == 10 ||
                status == 11 || status == 12 || status == 13;
    }

    /**
     * 判断是否异常未开赛 <br />
     * 0：异常 <br />
     * 9：推迟 <br />
     * 10：中断 <br />
     * 11：腰斩 <br />
     * 12：延期 <br />
     * 13：取消 <br />
     */
    public static boolean isExceptionNoStart( int status){
        return status == 0 || status == 9 || status == 10 ||
                status == 11 || status == 12 || status == 13;
    }

    /**
     * 正常未开赛 <br />
     * 1：未开赛 <br />
     */
    public static boolean isNormalNoStart(int status){
        return status == 1 ;
    }

    /**
     * 比赛中 <br />
     * 2：上半场 <br />
     * 4：下半场 <br />
     */
    public static boolean isStarting(int status){
        return status == 2 || status == 4;
    }

}
