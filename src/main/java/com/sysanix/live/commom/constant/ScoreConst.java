package com.sysanix.live.commom.constant;

/**
 * REQ_TYPE_RESULT is negative; EVENT_GOAL, EVENT_GOAL_CANCEL, EVENT_RED_CARD and
 * EVENT_RED_CARD_CANCEL equal the codes of GOAL, NO_GOAL, RED and NO_RED in FbStatsTypeEnum.
 */
public class ScoreConst {
    /**
     * 请求数据类型 -- 进程比分
     */
    public static final int REQ_TYPE_PROCESS = 1;

    /**
     * 请求数据类型 -- 结果比分
     */
    public static final int REQ_TYPE_RESULT = -1;

    /**
     * 请求数据类型 -- 关注比赛
     */
    public static final int REQ_TYPE_ATTENTION = 2;

    /**
     * 事件 -- 进球
     */
    public static final int EVENT_GOAL = 1;

    /**
     * 事件 -- 进球取消
     */
    public static final int EVENT_GOAL_CANCEL = 50;

    /**
     * 关注事件 -- 主队
     */
    public static final int EVENT_TEAM_HOME = 1;

    /**
     * 关注事件 -- 客队
     */
    public static final int EVENT_TEAM_AWAY = 2;

    /**
     * 事件 -- 红牌
     */
    public static final int EVENT_RED_CARD = 4;

    /**
     * 事件 -- 撤销红牌
     */
    public static final int EVENT_RED_CARD_CANCEL = 52;

    /**
     * 关注界面标志 -- 未关注
     */
    public static final int CODE_ATTENTION_FALSE = 0;

    /**
     * 关注界面标志 -- 已关注
     */
    public static final int CODE_ATTENTION_TRUE = 1;

    /**
     * 进程类型 -- 其他
     */
    public static final int TYPE_OTHER = 0;

    /**
     * 进程类型 -- 结果
     */
    public static final int TYPE_RESULT = 1;

    /**
     * 显示加号 false
     */
    public static final int PLUS_DISPLAY_FALSE = 0;

    /**
     * 显示加号 true
     */
    public static final int PLUS_DISPLAY_TRUE = 1;

}
