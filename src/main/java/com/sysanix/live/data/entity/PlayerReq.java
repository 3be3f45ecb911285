/*
 * Carries three int values named for league, season and state type, with plain getters and
 * setters; a value never set stays 0.
 */
package com.sysanix.live.data.entity;

public class PlayerReq {
    private int leagueId;
    private int seasonId;
    private int stateType;

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }
}
