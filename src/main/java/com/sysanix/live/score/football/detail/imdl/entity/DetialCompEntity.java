/*
 * Plain holder for one upcoming-fixture row: the date, the competition, both team names and the
 * day gap. All of them are strings, so whatever text is set is shown as it is, with no parsing or
 * validation.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

/**
 * 数据页未来赛程的一行
 */
public class DetialCompEntity {
    private String date;
    private String comp;//赛事名
    private String homeName;
    private String awayName;
    /**
     * Being a String, an unset gap is null rather than zero.
     */
    private String time;//相隔天数

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getComp() {
        return comp;
    }

    public void setComp(String comp) {
        this.comp = comp;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
