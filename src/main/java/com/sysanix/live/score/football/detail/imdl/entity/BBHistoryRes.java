/*
 * Models a basketball history response. data names both teams and holds two TotalBean summaries, a
 * list of HistoryBean rows for head-to-head games, a list of recent games for each team, and a
 * list of TeamMatchBean fixtures for each team. Each HistoryBean describes a finished game with
 * full-time and half-time scores, plus a spread line and a totals line with their outcome codes
 * when those exist. The classes only store and hand back references. Any list or summary can be
 * null, and no field is derived from another.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

import com.sysanix.live.score.TeamMatchBean;
import java.util.List;

/**
 * 篮球数据：历史交锋（vs）、两队近况（homeList、awayList）与未来赛程（homeFuture、awayFuture）
 */
public class BBHistoryRes {
    private String message;
    private int code;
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

    /**
     * Each HistoryBean carries its own homeTeamId and awayTeamId, separate from the ids here. To
     * find which side of a row is this response's home team, compare ids rather than relying on
     * position.
     */
    public static class DataBean {
        private int homeTeamId;
        private String homeTeamName;
        private int awayTeamId;
        private String awayTeamName;
        /**
         * homeTotal and awayTotal each summarise one team; there is no joint total for the vs
         * list.
         */
        private TotalBean homeTotal;
        private TotalBean awayTotal;
        private List<HistoryBean> vs;
        private List<HistoryBean> homeList;
        private List<HistoryBean> awayList;
        /**
         * Upcoming games use TeamMatchBean from the score package rather than HistoryBean.
         */
        private List<TeamMatchBean> homeFuture;
        private List<TeamMatchBean> awayFuture;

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

        public TotalBean getHomeTotal() {
            return homeTotal;
        }

        public void setHomeTotal(TotalBean homeTotal) {
            this.homeTotal = homeTotal;
        }

        public TotalBean getAwayTotal() {
            return awayTotal;
        }

        public void setAwayTotal(TotalBean awayTotal) {
            this.awayTotal = awayTotal;
        }

        public List<HistoryBean> getVs() {
            return vs;
        }

        public void setVs(List<HistoryBean> vs) {
            this.vs = vs;
        }

        public List<HistoryBean> getHomeList() {
            return homeList;
        }

        public void setHomeList(List<HistoryBean> homeList) {
            this.homeList = homeList;
        }

        public List<HistoryBean> getAwayList() {
            return awayList;
        }

        public void setAwayList(List<HistoryBean> awayList) {
            this.awayList = awayList;
        }

        public List<TeamMatchBean> getHomeFuture() {
            return homeFuture;
        }

        public void setHomeFuture(List<TeamMatchBean> homeFuture) {
            this.homeFuture = homeFuture;
        }

        public List<TeamMatchBean> getAwayFuture() {
            return awayFuture;
        }

        public void setAwayFuture(List<TeamMatchBean> awayFuture) {
            this.awayFuture = awayFuture;
        }

        /**
         * Win and loss counts and two rates for one team. The rates are whole percentages stored
         * apart from the counts, so with win 6 and lose 4, winRate holds whatever value was sent.
         * It is 60 only if the source computed it that way; nothing here rounds or recalculates
         * it.
         */
        public static class TotalBean {
            private int win;
            private int lose;
            private int winRate;//胜率（百分比）
            private int bigRate;//大分比率（百分比）

            public int getWin() {
                return win;
            }

            public void setWin(int win) {
                this.win = win;
            }

            public int getLose() {
                return lose;
            }

            public void setLose(int lose) {
                this.lose = lose;
            }

            public int getWinRate() {
                return winRate;
            }

            public void setWinRate(int winRate) {
                this.winRate = winRate;
            }

            public int getBigRate() {
                return bigRate;
            }

            public void setBigRate(int bigRate) {
                this.bigRate = bigRate;
            }
        }

        /**
         * One past game. Scores and ids are primitives and read as 0 when missing, and the names
         * read as null. The spread and totals fields use wrapper types, so a game without a line
         * holds null, which is distinct from a real line of 0.
         */
        public static class HistoryBean {
            private int matchId;
            /**
             * matchTime is kept as text in whatever form it was sent; nothing here parses it.
             */
            private String matchTime;
            private int eventId;
            private String eventName;
            private int homeTeamId;
            private String homeTeamName;
            private int awayTeamId;
            private String awayTeamName;
            private int homeScore;
            private int awayScore;
            /**
             * Half-time scores are primitives, so a game without half-time data shows 0 for both
             * sides, the same as a real 0:0 half.
             */
            private int homeHalfScore;
            private int awayHalfScore;
            /**
             * Null when the game had no spread. Unboxing it into a double without a check throws
             * NullPointerException.
             */
            private Double concedeBall;//让分盘口
            /**
             * Can be null. Comparing it to an int literal with == unboxes it and throws
             * NullPointerException when it is null.
             */
            private Integer winOrLose;//让分结果：3 赢，1 走，0 输
            /**
             * Null when no totals line was set; the same unboxing rule as concedeBall applies.
             */
            private Double bigPlate;//大小分盘口
            private Integer bs;//大小分结果：3 大，1 走，0 小
            /**
             * homeFlag and awayFlag are plain ints, so an unset flag reads as 0, the same as the
             * loss code; only 3 marks a win.
             */
            private int homeFlag;//主队胜负：3 胜，0 负
            private int awayFlag;

            public int getMatchId() {
                return matchId;
            }

            public void setMatchId(int matchId) {
                this.matchId = matchId;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public int getEventId() {
                return eventId;
            }

            public void setEventId(int eventId) {
                this.eventId = eventId;
            }

            public String getEventName() {
                return eventName;
            }

            public void setEventName(String eventName) {
                this.eventName = eventName;
            }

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

            public int getHomeHalfScore() {
                return homeHalfScore;
            }

            public void setHomeHalfScore(int homeHalfScore) {
                this.homeHalfScore = homeHalfScore;
            }

            public int getAwayHalfScore() {
                return awayHalfScore;
            }

            public void setAwayHalfScore(int awayHalfScore) {
                this.awayHalfScore = awayHalfScore;
            }

            public Double getConcedeBall() {
                return concedeBall;
            }

            public void setConcedeBall(Double concedeBall) {
                this.concedeBall = concedeBall;
            }

            public Integer getWinOrLose() {
                return winOrLose;
            }

            public void setWinOrLose(Integer winOrLose) {
                this.winOrLose = winOrLose;
            }

            public Double getBigPlate() {
                return bigPlate;
            }

            public void setBigPlate(Double bigPlate) {
                this.bigPlate = bigPlate;
            }

            public Integer getBs() {
                return bs;
            }

            public void setBs(Integer bs) {
                this.bs = bs;
            }

            public int getHomeFlag() {
                return homeFlag;
            }

            public void setHomeFlag(int homeFlag) {
                this.homeFlag = homeFlag;
            }

            public int getAwayFlag() {
                return awayFlag;
            }

            public void setAwayFlag(int awayFlag) {
                this.awayFlag = awayFlag;
            }
        }
    }
}
