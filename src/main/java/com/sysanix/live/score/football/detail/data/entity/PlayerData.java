/*
 * A label and value pair shown as one line in the player data popup. Both are strings, so any
 * number is stored as text.
 */
package com.sysanix.live.score.football.detail.data.entity;

/**
 * 球员数据弹窗里的一项：名称与数值
 */
public class PlayerData {
    private String desc;
    private String value;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
