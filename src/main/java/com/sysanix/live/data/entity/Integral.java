/*
 * Holds one standings row as plain fields: a group name, a totalSize count and the row's display
 * values. The display values are Strings, so they can go straight into text views. No method does
 * more than get or set, and unset fields stay null, or 0 for totalSize.
 */
package com.sysanix.live.data.entity;

public class Integral {
    private String icon;
    private String groupName;
    /**
     * The only numeric field; nothing here ties it to the number of rows held anywhere else.
     */
    private int totalSize;
    private String ranking;
    private String teamName;
    private String round;
    private String winOrLose;
    private String integral;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getWinOrLose() {
        return winOrLose;
    }

    public void setWinOrLose(String winOrLose) {
        this.winOrLose = winOrLose;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
