/*
 * A plain data holder for one match row, with sixteen String properties read and written only
 * through getters and setters. Apart from the first six, the properties come in two parallel
 * groups, one ending in _top and one in _bottom, each with the same five names: rangQiu_des,
 * rangQiu_val, homeScore, homePing and awayScore. There is no constructor, validation or derived
 * value, so any formatting or parsing is left to the code that fills or reads it.
 */
package com.sysanix.live.mine.expert.entity;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null until its setter
 * is called, and a reader must handle null for any field that was never set.
 */
public class ProjectDetail {

    private String weekNum;
    private String riZhi;
    private String datetime;
    private String homeName;
    private String vs;
    private String awayName;
    /**
     * The _top fields form one group and the _bottom fields below form a second group with the
     * same five names, so code that fills both must keep each group's values together.
     */
    private String rangQiu_des_top;
    private String rangQiu_val_top;
    /**
     * Scores are held as Strings rather than numbers, so a value such as "2" is stored exactly as
     * given and any arithmetic needs the caller to parse it first.
     */
    private String homeScore_top;
    private String homePing_top;
    private String awayScore_top;
    private String rangQiu_des_bottom;
    private String rangQiu_val_bottom;
    private String homeScore_bottom;
    private String homePing_bottom;
    private String awayScore_bottom;

    /**
     * Each getter returns the stored reference unchanged and each setter overwrites it without
     * checks, so an empty string and null are kept as distinct values.
     */
    public String getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(String weekNum) {
        this.weekNum = weekNum;
    }

    public String getRiZhi() {
        return riZhi;
    }

    public void setRiZhi(String riZhi) {
        this.riZhi = riZhi;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getRangQiu_des_top() {
        return rangQiu_des_top;
    }

    public void setRangQiu_des_top(String rangQiu_des_top) {
        this.rangQiu_des_top = rangQiu_des_top;
    }

    public String getRangQiu_val_top() {
        return rangQiu_val_top;
    }

    public void setRangQiu_val_top(String rangQiu_val_top) {
        this.rangQiu_val_top = rangQiu_val_top;
    }

    public String getHomeScore_top() {
        return homeScore_top;
    }

    public void setHomeScore_top(String homeScore_top) {
        this.homeScore_top = homeScore_top;
    }

    public String getHomePing_top() {
        return homePing_top;
    }

    public void setHomePing_top(String homePing_top) {
        this.homePing_top = homePing_top;
    }

    public String getAwayScore_top() {
        return awayScore_top;
    }

    public void setAwayScore_top(String awayScore_top) {
        this.awayScore_top = awayScore_top;
    }

    public String getRangQiu_des_bottom() {
        return rangQiu_des_bottom;
    }

    public void setRangQiu_des_bottom(String rangQiu_des_bottom) {
        this.rangQiu_des_bottom = rangQiu_des_bottom;
    }

    public String getRangQiu_val_bottom() {
        return rangQiu_val_bottom;
    }

    public void setRangQiu_val_bottom(String rangQiu_val_bottom) {
        this.rangQiu_val_bottom = rangQiu_val_bottom;
    }

    public String getHomeScore_bottom() {
        return homeScore_bottom;
    }

    public void setHomeScore_bottom(String homeScore_bottom) {
        this.homeScore_bottom = homeScore_bottom;
    }

    public String getHomePing_bottom() {
        return homePing_bottom;
    }

    public void setHomePing_bottom(String homePing_bottom) {
        this.homePing_bottom = homePing_bottom;
    }

    public String getAwayScore_bottom() {
        return awayScore_bottom;
    }

    public void setAwayScore_bottom(String awayScore_bottom) {
        this.awayScore_bottom = awayScore_bottom;
    }
}
