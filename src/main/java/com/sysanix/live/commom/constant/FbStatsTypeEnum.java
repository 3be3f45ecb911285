/*
 * Lists football match event types with their numeric codes and labels, and turns a code into its
 * label through valueOf(Integer). The codes have gaps, for example 14, 18, 20 and 29 to 49, and
 * such codes return an empty string. getLiveEventTypeList builds a list of the eight codes named
 * there.
 */
package com.sysanix.live.commom.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球比赛事件类型
 */
public enum FbStatsTypeEnum {

    COMING(0, "即将开始"),
    GOAL(1, "进球"),
    CORNER(2, "角球"),
    YELLOW(3, "黄牌"),
    RED(4, "红牌"),
    FOUL_BALL(5, "界外球"),
    KICK_BALL(6, "任意球"),
    GOAL_BALL(7, "球门球"),
    PENALTY_BALL(8, "点球"),
    SUBSTITUTION(9, "换人"),

    BEGIN(10, "上半场开始"),
    MIDFIELD(11, "中场"),
    END(12, "比赛结束"),
    HALF_SCORE(13, "半场比分"),

    TWO_YELLOW_TO_RED(15, "两黄变红"),
    PENALTY_MISS_BALL(16, "点球未进"),
    OWN_GOAL(17, "乌龙球"),
    INJURY_TIME(19, "伤停补时"),

    SHOT_ON_GOAL(21, "射正"),
    SHOT_WIDE_GOAL(22, "射偏"),
    ATTACK(23, "进攻"),
    DANGEROUS_ATTACK(24, "危险进攻"),
    BALL_CONTROL(25, "控球率"),

    OVER_TIME_END(26, "加时赛结束"),
    PENALTY_WAR_END(27, "点球大战结束"),
    SECOND_HALF(28, "下半场开始"),

    NO_GOAL(50, "进球取消"),
    NO_YELLOW(51, "黄牌取消"),
    NO_RED(52, "红牌取消"),
    NO_CORNER(53, "角球取消"),
    OPEN_TIME(54, "开赛时间变化"),
    STATE_MODIFY(55, "比赛状态异常变动"),
    HIDE_MATCH(60, "隐藏比赛"),

    SHOT(70, "射门");
    /**
     * The code is stored boxed as an Integer, and getCode returns that stored object.
     */
    private final Integer code;
    private final String desc;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    FbStatsTypeEnum(Integer code, String desc) {

        this.code = code;
        this.desc = desc;
    }

    /**
     * Overloads the built-in valueOf(String) by parameter type: valueOf(1) returns the label 进球,
     * while valueOf("GOAL") still returns the constant GOAL.
     */
    public static String valueOf(Integer code) {
        for (FbStatsTypeEnum fste : values()) {
            if (fste.getCode() == code) {
                return fste.getDesc();
            }
        }
        // A code with no constant, such as 14, returns an empty string, not null.
        return "";
    }

    /**
     * 直播事件类型列表
     */
    public static List<Integer> getLiveEventTypeList() {
        // Builds a new mutable list on every call, always in the order 23, 24, 25, 2, 3, 4, 21,
        // 22.
        List<Integer> list = new ArrayList<>();
        list.add(ATTACK.code);
        list.add(DANGEROUS_ATTACK.code);
        list.add(BALL_CONTROL.code);
        list.add(CORNER.code);
        list.add(YELLOW.code);
        list.add(RED.code);
        list.add(SHOT_ON_GOAL.code);
        list.add(SHOT_WIDE_GOAL.code);
        return list;
    }
}
