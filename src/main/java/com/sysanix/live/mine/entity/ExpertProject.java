/*
 * Plain data holder for one expert project entry. Every field is private and reached only through
 * a matching getter and setter. Nothing validates input or derives one field from another, so the
 * object holds exactly what was last set.
 */
package com.sysanix.live.mine.entity;

public class ExpertProject {

    /**
     * type and status are raw ints that default to 0; the code here gives them no meaning or
     * allowed range.
     */
    private int type,status;
    /**
     * These String fields stay null until their setters run; publishTime and dateTime are stored
     * as text and never parsed here.
     */
    private String title,publishTime,chuan,dateTime;
    /**
     * Two parallel groups of names, one suffixed _top and one _bottom, each hold a team, a home
     * and an away name; setting one group never touches the other.
     */
    private String teamName_top,homeName_top,awayName_top,
    teamName_bottom,homeName_bottom,awayName_bottom;
    /**
     * bi and buyNum default to 0, and nothing here keeps them non-negative.
     */
    private int bi,buyNum;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getChuan() {
        return chuan;
    }

    public void setChuan(String chuan) {
        this.chuan = chuan;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getBi() {
        return bi;
    }

    public void setBi(int bi) {
        this.bi = bi;
    }

    public String getTeamName_top() {
        return teamName_top;
    }

    public void setTeamName_top(String teamName_top) {
        this.teamName_top = teamName_top;
    }

    public String getHomeName_top() {
        return homeName_top;
    }

    public void setHomeName_top(String homeName_top) {
        this.homeName_top = homeName_top;
    }

    public String getAwayName_top() {
        return awayName_top;
    }

    public void setAwayName_top(String awayName_top) {
        this.awayName_top = awayName_top;
    }

    public String getTeamName_bottom() {
        return teamName_bottom;
    }

    public void setTeamName_bottom(String teamName_bottom) {
        this.teamName_bottom = teamName_bottom;
    }

    public String getHomeName_bottom() {
        return homeName_bottom;
    }

    public void setHomeName_bottom(String homeName_bottom) {
        this.homeName_bottom = homeName_bottom;
    }

    public String getAwayName_bottom() {
        return awayName_bottom;
    }

    public void setAwayName_bottom(String awayName_bottom) {
        this.awayName_bottom = awayName_bottom;
    }
}
