/*
 * Models a head-to-head and recent-form response. The envelope holds a message, a code and a
 * DataBean with one StatInfoBean per team and three lists of HistoryBean matches. The vs, home and
 * away lists share the same row type, so code reading them can treat each one the same way.
 * StatInfoBean keeps aggregate counts for a team. HistoryBean keeps one finished match, with
 * full-time and half-time scores, the handicap and over/under lines, and their outcomes. All
 * accessors read or write a single field directly, with no checks or copies.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

import java.util.List;

/**
 * 足球数据：历史交锋（vs）与两队近况（home、away），以及两队的战绩统计
 */
public class HistoryRes {
    private String message;
    private int code;
    /**
     * Null until set. statHomeInfo, statAwayInfo and each list inside it may also be null, each
     * independently of the others.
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
        private StatInfoBean statHomeInfo;
        private StatInfoBean statAwayInfo;
        /**
         * The three lists are separate references. Nothing in this class orders them, limits their
         * length or checks that their matches involve the two teams, and a list left unset is null
         * rather than empty.
         */
        private List<HistoryBean> vs;
        private List<HistoryBean> home;
        private List<HistoryBean> away;

        public StatInfoBean getStatHomeInfo() {
            return statHomeInfo;
        }

        public void setStatHomeInfo(StatInfoBean statHomeInfo) {
            this.statHomeInfo = statHomeInfo;
        }

        public StatInfoBean getStatAwayInfo() {
            return statAwayInfo;
        }

        public void setStatAwayInfo(StatInfoBean statAwayInfo) {
            this.statAwayInfo = statAwayInfo;
        }

        public List<HistoryBean> getVs() {
            return vs;
        }

        public void setVs(List<HistoryBean> vs) {
            this.vs = vs;
        }

        public List<HistoryBean> getHome() {
            return home;
        }

        public void setHome(List<HistoryBean> home) {
            this.home = home;
        }

        public List<HistoryBean> getAway() {
            return away;
        }

        public void setAway(List<HistoryBean> away) {
            this.away = away;
        }

        /**
         * Per-team summary: win, flat and lose are counts, and goalsScored and goalsAllowed are
         * totals. As ints they all default to 0, so a team with no record looks the same as a team
         * whose stats were never set.
         */
        public static class StatInfoBean {
            private int teamId;
            private String teamName;
            private int win;
            private int flat;
            private int lose;
            private int goalsScored;//进球
            private int goalsAllowed;//失球
            /**
             * Stored as an int, so a fractional percentage such as 66.7 cannot be held; only whole
             * values like 67 fit.
             */
            private int winPlate;//胜率（百分比）

            public int getTeamId() {
                return teamId;
            }

            public void setTeamId(int teamId) {
                this.teamId = teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public int getWin() {
                return win;
            }

            public void setWin(int win) {
                this.win = win;
            }

            public int getFlat() {
                return flat;
            }

            public void setFlat(int flat) {
                this.flat = flat;
            }

            public int getLose() {
                return lose;
            }

            public void setLose(int lose) {
                this.lose = lose;
            }

            public int getGoalsScored() {
                return goalsScored;
            }

            public void setGoalsScored(int goalsScored) {
                this.goalsScored = goalsScored;
            }

            public int getGoalsAllowed() {
                return goalsAllowed;
            }

            public void setGoalsAllowed(int goalsAllowed) {
                this.goalsAllowed = goalsAllowed;
            }

            public int getWinPlate() {
                return winPlate;
            }

            public void setWinPlate(int winPlate) {
                this.winPlate = winPlate;
            }
        }

        /**
         * One finished match. Scores and flags are primitives that read 0 when absent. The
         * handicap line, its result, the over/under line and its result are wrappers that stay
         * null when absent, so those four need a null check before unboxing.
         */
        public static class HistoryBean {
            private int matchId;
            private String matchTime;
            private int leagueId;
            private String leagueName;
            private int homeTeamId;
            private String homeTeamName;
            private int awayTeamId;
            private String awayTeamName;
            /**
             * Full-time scores. For example, homeScore 2 and awayScore 1 go with homeFlag 3 and
             * awayFlag 0, but the class does not derive the flags from the scores or check them
             * against the scores.
             */
            private int homeScore;
            private int awayScore;
            /**
             * Half-time scores also default to 0, so a 0-0 half-time and missing half-time data
             * cannot be told apart.
             */
            private int homeHalfScore;
            private int awayHalfScore;
            /**
             * A Double, so a missing line stays null instead of reading 0.0, which would be
             * indistinguishable from a line of 0.
             */
            private Double concedeBall;//让球盘口
            /**
             * If no result was set, unboxing this, for example by comparing it to 3 with ==,
             * throws NullPointerException.
             */
            private Integer winOrLose;//让球结果：3 赢，1 走，0 输
            private Double bigOrSmall;//大小球盘口
            /**
             * Follows the same null rule as winOrLose. For example, a line of 2.5 and a 2-1 score
             * give a total of 3 goals, which the code 3 here marks as over; the class never
             * computes this itself.
             */
            private Integer bs;//大小球结果：3 大，1 走，0 小
            /**
             * Unlike winOrLose and bs, this is a primitive int, so it always has a value and an
             * absent flag reads as 0.
             */
            private int homeFlag;//主队胜平负：3 胜，1 平，0 负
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

            public Double getBigOrSmall() {
                return bigOrSmall;
            }

            public void setBigOrSmall(Double bigOrSmall) {
                this.bigOrSmall = bigOrSmall;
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
