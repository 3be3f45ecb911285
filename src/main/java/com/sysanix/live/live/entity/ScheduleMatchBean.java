/*
 * Pairs a match id with its TeamMatchBean so one schedule entry carries both; a plain data holder
 * on BaseExtBean with getters and setters and no logic.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.TeamMatchBean;
import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 场次比赛：比赛信息 + 比赛id
 */

public class ScheduleMatchBean extends BaseExtBean {
    private long matchId;
    private TeamMatchBean teamMatchBean;

    public ScheduleMatchBean() {
    }

    /**
     * Stores both values as given, and nothing here checks teamMatchBean for null.
     */
    public ScheduleMatchBean(long matchId, TeamMatchBean teamMatchBean) {
        this.matchId = matchId;
        this.teamMatchBean = teamMatchBean;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public TeamMatchBean getTeamMatchBean() {
        return teamMatchBean;
    }

    public void setTeamMatchBean(TeamMatchBean teamMatchBean) {
        this.teamMatchBean = teamMatchBean;
    }
}
