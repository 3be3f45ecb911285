/*
 * Carries three int values named for league, season and team state type, with plain getters and
 * setters; a value never set stays 0.
 */
package com.sysanix.live.data.entity;

public class TeamReq {
    private int leagueId;
    private int seasonId;
    private int teamStateType;

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getTeamStateType() {
        return teamStateType;
    }

    public void setTeamStateType(int teamStateType) {
        this.teamStateType = teamStateType;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }
}
