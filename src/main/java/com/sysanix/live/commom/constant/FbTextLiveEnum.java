/*
 * Each constant pairs a feed event code with the drawable its row shows. Several neutral
 * match-phase events share icon_prompt. The codes skip numbers, so lookup scans the constants
 * instead of indexing by position.
 */
package com.sysanix.live.commom.constant;

import com.sysanix.live.R;

/**
 * 足球文字直播事件图标: the icon of a text-live row by event type (codes as in FbStatsTypeEnum).
 * valueOf returns 0 for a type that has no icon; callers hide such rows.
 */
public enum FbTextLiveEnum {

    GOAL(1, R.drawable.analysis_event_goal),
    CORNER(2, R.drawable.analysis_event_corner),
    YELLOW(3, R.drawable.analysis_event_yellow),
    RED(4, R.drawable.analysis_event_red),
    PENALTY_BALL(8, R.drawable.analysis_event_point_icon),
    SUBSTITUTION(9, R.drawable.analysis_event_in),
    BEGIN(10, R.drawable.icon_prompt),
    MIDFIELD(11, R.drawable.icon_prompt),
    END(12, R.drawable.icon_prompt),
    HALF_SCORE(13, R.drawable.icon_prompt),
    TWO_YELLOW_TO_RED(15, R.drawable.analysis_event_turnred),
    PENALTY_MISS_BALL(16, R.drawable.analysis_event_notinto),
    OWN_GOAL(17, R.drawable.analysis_event_oolong),
    INJURY_TIME(19, R.drawable.icon_prompt),
    OVER_TIME_END(26, R.drawable.icon_prompt),
    PENALTY_WAR_END(27, R.drawable.icon_prompt),
    SECOND_HALF(28, R.drawable.icon_prompt),
    NO_GOAL(50, R.drawable.goal_cancelball),
    // 比赛即将开始的提示行 (EventLiveFragment)
    COMING_SOON(101, R.drawable.icon_prompt);

    private final int code;
    private final int res;

    FbTextLiveEnum(int code, int res) {
        this.code = code;
        this.res = res;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear scan returning the first match's drawable: valueOf(9) gives analysis_event_in, while
     * 5 or 14 match nothing and give 0. Null is checked first because comparing e.code with a null
     * Integer would throw on unboxing.
     */
    public static int valueOf(Integer code) {
        if (code == null) {
            return 0;
        }
        for (FbTextLiveEnum e : values()) {
            if (e.code == code) {
                return e.res;
            }
        }
        return 0;
    }
}
