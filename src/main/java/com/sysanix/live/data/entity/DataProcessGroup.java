/*
 * Holds the display values for one match entry as plain fields behind getters and setters, with no
 * logic or checks. Unset strings stay null and status stays 0, as Java defaults give. Apart from
 * status, every value, scores included, is kept as a String, so callers may store any text and
 * nothing here parses it.
 */
package com.sysanix.live.data.entity;

public class DataProcessGroup {

    /**
     * Two strings stored exactly as given; nothing in this class reads or combines them.
     */
    private String layout_score;
    private String layout_halfScore;

    /**
     * Most values come as fields suffixed _top and _bottom that are set and read independently, so
     * one half of a pair may be filled while the other stays null.
     */
    private String icon_top, icon_bottom;
    private String groupName;
    private String date, time;
    private String name_top, name_bottom;
    /**
     * The only int field; this class does not fix what its values mean.
     */
    private int status;
    private String score_top, score_bottom;
    private String halfScore_top, halfScore_bottom;

    public String getLayout_score() {
        return layout_score;
    }

    public void setLayout_score(String layout_score) {
        this.layout_score = layout_score;
    }

    public String getLayout_halfScore() {
        return layout_halfScore;
    }

    public void setLayout_halfScore(String layout_halfScore) {
        this.layout_halfScore = layout_halfScore;
    }

    public String getIcon_top() {
        return icon_top;
    }

    public void setIcon_top(String icon_top) {
        this.icon_top = icon_top;
    }

    public String getIcon_bottom() {
        return icon_bottom;
    }

    public void setIcon_bottom(String icon_bottom) {
        this.icon_bottom = icon_bottom;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName_top() {
        return name_top;
    }

    public void setName_top(String name_top) {
        this.name_top = name_top;
    }

    public String getName_bottom() {
        return name_bottom;
    }

    public void setName_bottom(String name_bottom) {
        this.name_bottom = name_bottom;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getScore_top() {
        return score_top;
    }

    public void setScore_top(String score_top) {
        this.score_top = score_top;
    }

    public String getScore_bottom() {
        return score_bottom;
    }

    public void setScore_bottom(String score_bottom) {
        this.score_bottom = score_bottom;
    }

    public String getHalfScore_top() {
        return halfScore_top;
    }

    public void setHalfScore_top(String halfScore_top) {
        this.halfScore_top = halfScore_top;
    }

    public String getHalfScore_bottom() {
        return halfScore_bottom;
    }

    public void setHalfScore_bottom(String halfScore_bottom) {
        this.halfScore_bottom = halfScore_bottom;
    }
}
