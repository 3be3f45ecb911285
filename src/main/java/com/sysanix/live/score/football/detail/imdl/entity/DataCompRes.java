/*
 * Holds a response about two teams' upcoming fixtures. It is an envelope with a message, an int
 * status code and a nested DataBean that names both teams by id and name, and each team has its
 * own list of TeamMatchBean entries. Every accessor reads or writes one field directly, with no
 * checks, copies or defaults. The lists a getter returns are the same objects that were passed to
 * the setter, and they may be null.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

import com.sysanix.live.score.TeamMatchBean;
import java.util.List;

/**
 * 足球数据：两队的未来赛程
 */
public class DataCompRes {
    private String message;
    private int code;
    /**
     * Stays null until setData is called, so callers must check it before reading the teams.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int homeTeamId;
        private String homeTeamName;
        private int awayTeamId;
        private String awayTeamName;
        /**
         * The home and away lists are separate references, and nothing ties their lengths or order
         * together. A list that was never set is null, not empty.
         */
        private List<TeamMatchBean> homeTeamMatch;
        private List<TeamMatchBean> awayTeamMatch;

        public int getHomeTeamId() {
            return homeTeamId;
        }

        public void setHomeTeamId(int homeTeamId) {
            this.homeTeamId = homeTeamId;
        }

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public void setHomeTeamName(String homeTeamName) {
            this.homeTeamName = homeTeamName;
        }

        public int getAwayTeamId() {
            return awayTeamId;
        }

        public void setAwayTeamId(int awayTeamId) {
            this.awayTeamId = awayTeamId;
        }

        public String getAwayTeamName() {
            return awayTeamName;
        }

        public void setAwayTeamName(String awayTeamName) {
            this.awayTeamName = awayTeamName;
        }

        public List<TeamMatchBean> getHomeTeamMatch() {
            return homeTeamMatch;
        }

        public void setHomeTeamMatch(List<TeamMatchBean> homeTeamMatch) {
            this.homeTeamMatch = homeTeamMatch;
        }

        public List<TeamMatchBean> getAwayTeamMatch() {
            return awayTeamMatch;
        }

        public void setAwayTeamMatch(List<TeamMatchBean> awayTeamMatch) {
            this.awayTeamMatch = awayTeamMatch;
        }
    }
}
