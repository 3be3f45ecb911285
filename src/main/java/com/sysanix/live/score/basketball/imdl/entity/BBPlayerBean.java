package com.sysanix.live.score.basketball.imdl.entity;

/**
 * A player stats push (type 7): player is a list of [playerId, "^"-separated stats] pairs, and
 * teamStat the two teams' totals in the same "^" form.
 */
public class BBPlayerBean {
    /**
     * Each inner array should hold the id at 0 and the stats at 1. Nothing here enforces that
     * shape, so check the length before indexing.
     */
    private String[][] player;
    private TeamStatBean teamStat;

    public String[][] getPlayer() {
        return player;
    }

    public void setPlayer(String[][] player) {
        this.player = player;
    }

    public TeamStatBean getTeamStat() {
        return teamStat;
    }

    public void setTeamStat(TeamStatBean teamStat) {
        this.teamStat = teamStat;
    }

    public static class TeamStatBean {
        /**
         * One "^" string per team, not split here.
         */
        private String homeStats;
        private String awayStats;

        public String getHomeStats() {
            return homeStats;
        }

        public void setHomeStats(String homeStats) {
            this.homeStats = homeStats;
        }

        public String getAwayStats() {
            return awayStats;
        }

        public void setAwayStats(String awayStats) {
            this.awayStats = awayStats;
        }
    }
}
