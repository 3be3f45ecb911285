/*
 * Carries the knockout schedule reply: a status code, a message and a list of pairings. Each
 * DataBean names the two sides, holds their aggregate score, a state and a remark, and lists the
 * matches played between them as MatchBean. A MatchBean has the match fields of
 * DataProcessGroupDetailRes.DataBean except round and cupGroup. A pairing's totals sit next to its
 * matches' scores and are not computed from them.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 淘汰赛赛程（GET fb/match/outMatches?stageId=&leagueId=&seasonId=）：每组对阵及其比赛
 */
public class DataProcessOutRes {
    private String message;
    private int code;
    /**
     * Stays null until setData runs; each entry is one pairing, not one match.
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
        /**
         * Team names only; logos are kept on each MatchBean.
         */
        private String home;
        private String away;
        /**
         * Stored apart from the match scores and not summed from them here, so the two can
         * disagree if only one is updated.
         */
        private int homeScore;//总比分
        private int awayScore;
        /**
         * Pairing-level state, separate from the state on each MatchBean.
         */
        private int state;
        private String remark;//备注，如 点球 4-3
        /**
         * Stays null until setMatchs runs; its matches have no round or group field.
         */
        private List<MatchBean> matchs;

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getAway() {
            return away;
        }

        public void setAway(String away) {
            this.away = away;
        }

        public int getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        public int getAwayScore() {
            return awayScore;
        }

        public void setAwayScore(int awayScore) {
            this.awayScore = awayScore;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<MatchBean> getMatchs() {
            return matchs;
        }

        public void setMatchs(List<MatchBean> matchs) {
            this.matchs = matchs;
        }

        /**
         * One match in a pairing. Nothing here ties its homeTeamName to the pairing's home, so the
         * two need not name the same side.
         */
        public static class MatchBean {
            private int id;//比赛ID
            private int state;
            /**
             * Held as a long, so values past the int limit of 2147483647 still fit.
             */
            private long matchTime;
            private String homeTeamName;
            private String homeTeamLogo;
            private String awayTeamName;
            private String awayTeamLogo;
            /**
             * hs and as are the full-time scores and hhs and ahs the half-time ones, as in
             * DataProcessGroupDetailRes; all default to 0.
             */
            private int hs;
            private int as;
            private int hhs;
            private int ahs;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
}
