package com.sysanix.live.score.select.utils;

/**
 * 篮球赛事筛选的常量与运行时状态
 */
public class BBSelectConst {

    /**
     * 当前列表请求的日期，即时列表为 null，赛果/赛程为所选日期
     */
    public static String REQ_DATE;

    /**
     * 进入过筛选页后为 true，之后列表按筛选项请求
     */
    public static boolean TO_SELECT = false;

    /**
     * 当前所在的篮球列表：0 即时，1 赛果，-1 赛程，2 关注；筛选请求以 selType 发送
     */
    public static int CURRENT_COMP_BB = 0;

    /**
     * SP：筛选结果的有效期
     */
    public static final String SELECTED_VALID_BB = "SELECTED_VALID_BB";

    /**
     * SP：即时列表当前的筛选项（全部/NBA/竞彩篮球）
     */
    public static final String CURRENT_OPTIONS_IMMEDIATELY_BB = "CURRENT_OPTIONS_IMMEDIATELY_BB";

    /**
     * SP：赛果/赛程当前的筛选项
     */
    public static final String CURRENT_OPTIONS_OTHERS_BB = "CURRENT_OPTIONS_OTHERS_BB";
}
