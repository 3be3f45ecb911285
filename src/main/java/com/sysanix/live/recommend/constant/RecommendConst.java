/*
 * Shared integer flags for the recommendation screens. The tab numbers are sent as the request's
 * tab number and compared in RecommendChildFragment. The rest set how many results to show and
 * whether expand lines and boxes appear.
 */
package com.sysanix.live.recommend.constant;

public class RecommendConst {
    public static final int TAB_NUM_ATTENTION = 1;
    public static final int TAB_NUM_RECOMMEND = 2;
    public static final int TAB_NUM_HUIBAOLU = 3;
    public static final int TAB_NUM_MINGZHONGLU = 4;
    public static final int TAB_NUM_FREE = 5;

    public static final int RED_COUNT_SHOW = 3;
    /**分数结果展示数量*/
    public static final int SCORE_COUNT_SHOW = 3;
    /**显示展开连线*/
    public static final int LINE_SHOW_TRUE = 0;
    public static final int LINE_SHOW_FALSE = 1;
    /**显示展开框*/
    public static final int MORE_SHOW_TRUE = 1;
    public static final int MORE_SHOW_FALSE = 0;
    /**判断是否有展开框*/
    public static final int MORE_TRUE = 1;
    public static final int MORE_FALSE = 0;
}
