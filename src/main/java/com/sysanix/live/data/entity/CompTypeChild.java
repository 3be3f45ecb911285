/*
 * Holds one match row under a competition type: logos and names for the left and right teams, a
 * date-time string, a state, and the full and half-time scores kept as text. The class only stores
 * values and does no formatting or checks.
 */
package com.sysanix.live.data.entity;

/**
 * 赛事类型下的一场比赛（左右两队）
 */
public class CompTypeChild {
    private String logo_left;
    private String logo_right;
    private String name_left;
    private String name_right;
    private String dateTime;
    /**
     * The default 0 is not 1, so a row whose state was never set does not count as not started.
     */
    private int state;//1 = 未赛，显示 VS
    /**
     * Kept as a ready-made string, so no numeric parsing happens here; it stays null until set.
     */
    private String score;
    private String halfScore;

    public String getLogo_left() {
        return logo_left;
    }

    public void setLogo_left(String logo_left) {
        this.logo_left = logo_left;
    }

    public String getLogo_right() {
        return logo_right;
    }

    public void setLogo_right(String logo_right) {
        this.logo_right = logo_right;
    }

    public String getName_left() {
        return name_left;
    }

    public void setName_left(String name_left) {
        this.name_left = name_left;
    }

    public String getName_right() {
        return name_right;
    }

    public void setName_right(String name_right) {
        this.name_right = name_right;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHalfScore() {
        return halfScore;
    }

    public void setHalfScore(String halfScore) {
        this.halfScore = halfScore;
    }
}
