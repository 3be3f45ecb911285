/*
 * Maps one-letter position codes to Chinese display names, with a linear lookup over the four
 * constants.
 */
package com.sysanix.live.score.football.detail.constant;

/**
 * 描述: 球员位置代码（阵容替补、伤停名单）
 */
public enum InjuryEnum {

    F("F", "前锋"),
    M("M", "中场"),
    D("D", "后卫"),
    G("G", "门将");

    private String key;
    private String value;

    InjuryEnum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * 未知的代码返回 null
     */
    public static String getValueByKey(String key) {
        // The match uses case-sensitive equals, so "f" finds nothing. A null key also returns
        // null, because e.getKey() is never null.
        for (InjuryEnum e : values()) {
            if (e.getKey().equals(key)) {
                return e.getValue();
            }
        }
        return null;
    }
}
