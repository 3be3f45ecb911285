/*
 * Turns play codes, prices and quarter-goal lines into display text through static helpers that
 * share no state apart from the constant GOAL_CN table. A line value is first rounded to a whole
 * count of quarters, kept only if it really sits on a quarter, and then either looked up in
 * GOAL_CN for the Chinese form or split into numeric text by quarterText. Anything that is not on
 * a quarter falls back to plain digits through trim.
 */
package com.sysanix.live.mine.expert.service;

import java.math.BigDecimal;

/**
 * 专家推荐工具: 玩法名称、价格格式、盘口(让球 / 大小球)的显示文字。
 * Lines are quarter-goal values: 0.25 is "平/半" or "0/0.5", 2.75 is "2.5/3".
 */
public class ExpertService {

    /**
     * 让球盘口中文, index = 盘口 × 4
     */
    private static final String[] GOAL_CN = {"平手", "平/半", "半球", "半/一", "一球", "一/球半", "球半", "球半/两",
            "两球", "两/两球半", "两球半", "两球半/三", "三球", "三/三球半", "三球半", "三球半/四", "四球",
            "四/四球半", "四球半", "四球半/五", "五球"};

    /**
     * 玩法: 1 胜平负, 2 亚盘(让球), 3 大小球
     */
    public static String getLotType(Integer lotType) {
        if (lotType == null) {
            return "";
        }
        switch (lotType) {
            case 1:
                return "胜平负";
            case 2:
                return "亚盘";
            case 3:
                return "大小球";
            default:
                return "";
        }
    }

    /**
     * 价格: 整数不带小数, 其余去掉末尾的 0 (10.0 → "10", 9.50 → "9.5")
     */
    public static String formatDouble(double value) {
        return trim(value);
    }

    /**
     * 让球盘口转中文: 0.5 → "半球", -0.75 → "受半/一"; beyond the table the number is shown with "球".
     */
    public static String Goal2GoalCn(double goal) {
        int quarter = quarters(goal);
        // Values that are not on a quarter, or that lie past the table, fall back to digits: 5.5
        // gives 22 quarters, which is ≥ 21, so "5.5球"; 0.3 gives 1.2 quarters, which fails
        // isQuarter, so "0.3球".
        if (!isQuarter(goal, quarter) || Math.abs(quarter) >= GOAL_CN.length) {
            return trim(goal) + "球";
        }
        if (quarter >= 0) {
            return GOAL_CN[quarter];
        }
        // Negative lines reuse the positive entry prefixed with 受: -0.75 gives -3 quarters, so "受"
        // + GOAL_CN[3].
        return "受" + GOAL_CN[-quarter];
    }

    /**
     * 大小球盘口: 2.75 → "2.5/3", 3 → "3"
     */
    public static String Goal2GoalCn2(double goal) {
        return numeric(goal);
    }

    /**
     * 盘口数字写法, 带符号: 0.25 → "0/0.5", -0.75 → "-0.5/1", 1 → "1"
     */
    public static String Goal2GoalCn3(double goal) {
        return numeric(goal);
    }

    private static String numeric(double goal) {
        int quarter = quarters(goal);
        if (!isQuarter(goal, quarter)) {
            return trim(goal);
        }
        // The sign goes once in front of the whole pair, so -0.75 gives "-" + "0.5/1" rather than
        // a sign on each half.
        if (quarter < 0) {
            return "-" + quarterText(-quarter);
        }
        return quarterText(quarter);
    }

    private static int quarters(double goal) {
        return (int) Math.round(goal * 4);
    }

    private static boolean isQuarter(double goal, int quarter) {
        return Math.abs(goal * 4 - quarter) < 0.0001;
    }

    /**
     * quarter ≥ 0; an odd count of quarters is a split line between its two neighbours
     */
    private static String quarterText(int quarter) {
        if (quarter % 2 == 0) {
            return trim(quarter / 4.0);
        }
        // For example, 2.75 gives 11 quarters, so trim(2.5) + "/" + trim(3.0) = "2.5/3".
        return trim((quarter - 1) / 4.0) + "/" + trim((quarter + 1) / 4.0);
    }

    private static String trim(double value) {
        // BigDecimal cannot parse "NaN" or "Infinity", so these are returned as Java prints them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // String.valueOf keeps the short decimal form (0.1 rather than its binary expansion), and
        // toPlainString prints 10 instead of "1E+1" after the trailing zero is stripped.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
