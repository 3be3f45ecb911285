/*
 * Request body for league standings: the competition ID and season ID, both 0 until they are set.
 */
package com.sysanix.live.data.entity;

/**
 * 联赛积分榜请求（POST league-rank）
 */
public class IntegralReq {
    private int leagueId;
    private int seasonId;

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }
}
