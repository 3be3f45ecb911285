/*
 * Response wrapper for the matches offered when creating a group: a status code and message around
 * a data object holding a league map and a match list. Each match already carries its league id
 * and name, its teams, its time and a selection status, while the map holds one
 * GCompSelectLeagueBean2 per league. Only accessors and nested toString exist.
 */
package com.sysanix.live.group.entity;

import java.util.List;
import java.util.Map;

/**
 * 建群可选的比赛 /tj/match?matchType=：data.league 以联赛id为键，data.matches 为比赛
 */
public class GCompSelectRes {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GCompSelectRes{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }

    public static class DataBean {
        /**
         * Keys are Strings while MatchesBean.leagueId is an int, so a lookup needs
         * String.valueOf(leagueId); a get with an Integer compiles but never matches.
         */
        private Map<String, GCompSelectLeagueBean2> league;
        /**
         * May be null when absent, like league, so check both before use.
         */
        private List<MatchesBean> matches;

        public Map<String, GCompSelectLeagueBean2> getLeague() {
            return league;
        }

        public void setLeague(Map<String, GCompSelectLeagueBean2> league) {
            this.league = league;
        }

        public List<MatchesBean> getMatches() {
            return matches;
        }

        public void setMatches(List<MatchesBean> matches) {
            this.matches = matches;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "league=" + league +
                ", matches=" + matches +
                '}';
        }

        public static class MatchesBean {
            private int id;
            private int leagueId;
            private String leagueName;
            private String home;
            private String away;
            /**
             * Held as a raw long; nothing here converts or formats it.
             */
            private long matchTime;
            private int selectStatus;//1已选

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLeagueId() {
                return leagueId;
            }

            public void setLeagueId(int leagueId) {
                this.leagueId = leagueId;
            }

            public String getLeagueName() {
                return leagueName;
            }

            public void setLeagueName(String leagueName) {
                this.leagueName = leagueName;
            }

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

            public long getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(long matchTime) {
                this.matchTime = matchTime;
            }

            public int getSelectStatus() {
                return selectStatus;
            }

            /**
             * Per the field note only 1 means selected, so test with == 1; an unset value reads 0.
             */
            public void setSelectStatus(int selectStatus) {
                this.selectStatus = selectStatus;
            }

            @Override
            public String toString() {
                // Strings print as they are, null included; a whole response logs through the
                // nested toString calls.
                return "MatchesBean{" +
                    "id=" + id +
                    ", leagueId=" + leagueId +
                    ", leagueName=" + leagueName +
                    ", home=" + home +
                    ", away=" + away +
                    ", matchTime=" + matchTime +
                    ", selectStatus=" + selectStatus +
                    '}';
            }
        }
    }
}
