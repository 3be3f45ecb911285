package com.sysanix.live.score.select.utils;

/**
 * 足球赛事筛选的常量与运行时状态
 */
public class SelectConst {

    /**
     * 当前列表请求的日期，即时列表为 null，赛果/赛程为所选日期
     */
    public static String REQ_DATE;

    /**
     * 进入过筛选页后为 true，之后列表按筛选项请求
     */
    public static boolean TO_SELECT = false;

    /**
     * SP：筛选结果的有效期
     */
    public static final String SELECTED_VALID = "SELECTED_VALID";

    /**
     * SP：即时列表当前的筛选项（全部/一级/竞足/单场/足彩）
     */
    public static final String CURRENT_OPTIONS_IMMEDIATELY = "CURRENT_OPTIONS_IMMEDIATELY";

    /**
     * SP：赛果/赛程当前的筛选项
     */
    public static final String CURRENT_OPTIONS_OTHERS = "CURRENT_OPTIONS_OTHERS";
}
