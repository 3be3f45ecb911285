/*
 * Plain holder for one match event with ten fields: ids and codes as ints, time and remark as
 * text, and both team names. Every field has a plain getter and setter with no checks. toString
 * prints all ten fields, with the string fields in quotes.
 */
package com.sysanix.live.socket.entity;

/**
 * One football match event: type is an FbStatsTypeEnum code, home/away the score after it,
 * openTime the kick-off time of the current half in seconds.
 */
public class MsgBean {

    private int id;
    private int type;
    private int home;
    private int away;
    /**
     * Kept as text and separate from openTime, which is a number.
     */
    private String time;
    /**
     * A plain int code with no mapping in this class.
     */
    private int event;
    /**
     * An int, so an event that never set it reads as 0.
     */
    private int openTime;
    private String remark;
    private String homeName;
    private String awayName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getAway() {
        return away;
    }

    public void setAway(int away) {
        this.away = away;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public int getOpenTime() {
        return openTime;
    }

    public void setOpenTime(int openTime) {
        this.openTime = openTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    @Override
    public String toString() {
        // A null string field prints as 'null' in quotes, because string concatenation turns null
        // into the text null.
        return "MsgBean{" +
                "id=" + id +
                ", type=" + type +
                ", home=" + home +
                ", away=" + away +
                ", time='" + time + '\'' +
                ", event=" + event +
                ", openTime=" + openTime +
                ", remark='" + remark + '\'' +
                ", homeName='" + homeName + '\'' +
                ", awayName='" + awayName + '\'' +
                '}';
    }
}
