/*
 * Holds the ranking-rule text shown as the last item of the standings list.
 */
package com.sysanix.live.data.entity;

/**
 * 积分榜底部的排名规则
 */
public class RuleDesc {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
