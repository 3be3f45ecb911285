/*
 * Carries a league schedule reply: a status code, a message and a flat list of matches, each
 * tagged with its round and group. Each DataBean holds one match's id, state, time, team names and
 * logos, and the full and half-time scores as ints. Filtering by round or cupGroup is left to the
 * caller. The class only stores what was set.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 联赛赛程（GET fb/match/leagueMatches?stageId=&leagueId=&seasonId=），按轮次排好
 */
public class DataProcessGroupDetailRes {
    private String message;
    private int code;
    /**
     * Stays null until setData runs; each entry is one match.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;//比赛ID
        private int round;
        /**
         * Matches the value field of DataProcessGroupRes GroupResBean when a stage is chosen by
         * group.
         */
        private int cupGroup;//小组值，0 = 不分组
        private int state;//比赛状态
        /**
         * Held as a long, so values past the int limit of 2147483647 still fit.
         */
        private long matchTime;
        private String homeTeamName;
        private String homeTeamLogo;
        private String awayTeamName;
        private String awayTeamLogo;
        /**
         * Scores are ints that default to 0, so a score that was never set reads as 0.
         */
        private int hs;//主队比分
        /**
         * as is a legal Java identifier, so the field, getAs and setAs keep this name.
         */
        private int as;//客队比分
        private int hhs;//主队半场
        private int ahs;//客队半场

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRound() {
            return round;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public int getCupGroup() {
            return cupGroup;
        }

        public void setCupGroup(int cupGroup) {
            this.cupGroup = cupGroup;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(long matchTime) {
            this.matchTime = matchTime;
        }

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public void setHomeTeamName(String homeTeamName) {
            this.homeTeamName = homeTeamName;
        }

        public String getHomeTeamLogo() {
            return homeTeamLogo;
        }

        public void setHomeTeamLogo(String homeTeamLogo) {
            this.homeTeamLogo = homeTeamLogo;
        }

        public String getAwayTeamName() {
            return awayTeamName;
        }

        public void setAwayTeamName(String awayTeamName) {
            this.awayTeamName = awayTeamName;
        }

        public String getAwayTeamLogo() {
            return awayTeamLogo;
        }

        public void setAwayTeamLogo(String awayTeamLogo) {
            this.awayTeamLogo = awayTeamLogo;
        }

        public int getHs() {
            return hs;
        }

        public void setHs(int hs) {
            this.hs = hs;
        }

        public int getAs() {
            return as;
        }

        public void setAs(int as) {
            this.as = as;
        }

        public int getHhs() {
            return hhs;
        }

        public void setHhs(int hhs) {
            this.hhs = hhs;
        }

        public int getAhs() {
            return ahs;
        }

        public void setAhs(int ahs) {
            this.ahs = ahs;
        }
    }
}
