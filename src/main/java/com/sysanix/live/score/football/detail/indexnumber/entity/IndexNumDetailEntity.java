/*
 * Flat display row that keeps a company label, home, pankou, away, a time text and a return rate
 * as Strings, plus an int pankouColor; each getter returns what its setter last stored.
 */
package com.sysanix.live.score.football.detail.indexnumber.entity;

public class IndexNumDetailEntity {
    private String company;//公司名
    /**
     * home and away are plain Strings with no format enforced; both are null until set.
     */
    private String home;
    private String pankou;//盘口
    private String away;
    private String datetime;//时间
    /**
     * Kept as text; no numeric form or range is checked.
     */
    private String returnRate;//返还率
    /**
     * Unlike the other fields this is an int, so it reads 0 rather than null when never set.
     */
    private int pankouColor;//盘口颜色

    public int getPankouColor() {
        return pankouColor;
    }

    public void setPankouColor(int pankouColor) {
        this.pankouColor = pankouColor;
    }

    public String getReturnRate() {
        return returnRate;
    }

    public void setReturnRate(String returnRate) {
        this.returnRate = returnRate;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getPankou() {
        return pankou;
    }

    public void setPankou(String pankou) {
        this.pankou = pankou;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }


}
