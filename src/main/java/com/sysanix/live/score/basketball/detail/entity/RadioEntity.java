/*
 * One display row of a basketball score table that keeps the team name, four period values, an
 * overtime value and a total, all as text.
 */
package com.sysanix.live.score.basketball.detail.entity;

/**
 * 篮球比分表的一行（球队名、四节、加时、总分），显示用的文本。
 */
public class RadioEntity {
    private String name;
    /**
     * Cells are Strings, so any display text fits. Nothing here sums v1 to v4 and overTime into
     * total: for example, 25, 30, 22, 28 and an empty overtime give 105 only if the caller sets
     * total to it.
     */
    private String v1;
    private String v2;
    private String v3;
    private String v4;
    private String overTime;
    private String total;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getV1() {
        return v1;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public String getV2() {
        return v2;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }

    public String getV3() {
        return v3;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }

    public String getV4() {
        return v4;
    }

    public void setV4(String v4) {
        this.v4 = v4;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
