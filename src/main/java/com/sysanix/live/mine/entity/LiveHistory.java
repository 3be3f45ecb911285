/*
 * One past broadcast in the live history list. It holds the title, the league, the two team names,
 * start and end times as strings, the duration in minutes and the viewer count. Every int field
 * defaults to 0 when unset. An unset matchType therefore falls into the non-1 case described on
 * that field.
 */
package com.sysanix.live.mine.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 直播历史 (/api/history/list)
 */
public class LiveHistory extends BaseExtBean {
    private String title;
    private String leagueName;
    private int matchType; // 1 足球, 其他 篮球
    private String homeName;
    private String awayName;
    /**
     * startTime and endTime are stored unparsed, so their format is whatever the response sends.
     * Nothing here derives one from the other.
     */
    private String startTime;
    private String endTime;
    /**
     * Whole minutes as an int, with no conversion here. For example, a 95-minute broadcast is
     * stored as 95, and splitting it into 1 h 35 min is up to whoever displays it.
     */
    private int tvTime; // 直播时长(分钟)
    private int lastNum; // 观看人数

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTvTime() {
        return tvTime;
    }

    public void setTvTime(int tvTime) {
        this.tvTime = tvTime;
    }

    public int getLastNum() {
        return lastNum;
    }

    public void setLastNum(int lastNum) {
        this.lastNum = lastNum;
    }
}
