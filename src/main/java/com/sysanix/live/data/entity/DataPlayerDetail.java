/*
 * Holds one row of a player ranking: the player's name and logo, the team logo, and one number for
 * the chosen statistic.
 */
package com.sysanix.live.data.entity;

/**
 * 球员排行榜的一行
 */
public class DataPlayerDetail {
    private String playerName;
    private String playerLogo;
    private String teamLogo;
    /**
     * The row does not record which statistic num counts, so the caller has to track the selected
     * item.
     */
    private int num;//所选统计项的数值

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public void setPlayerLogo(String playerLogo) {
        this.playerLogo = playerLogo;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
