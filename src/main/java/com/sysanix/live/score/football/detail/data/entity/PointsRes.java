/*
 * Models a standings response. message and code wrap a DataBean, which flags whether the table is
 * a league or a cup group and holds one StatisticBean row per team. Rows carry rank, team id and
 * name, games played, wins, draws, losses, goals for and against, goal difference and points, all
 * exactly as given. Nothing here sorts, computes or checks them.
 */
package com.sysanix.live.score.football.detail.data.entity;

import java.util.List;

/**
 * 足球数据：积分榜
 */
public class PointsRes {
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
     * isCup is a primitive int, so when it is never set it is 0 and the table reads as a league
     * table. Any non-zero value marks a cup group.
     */
    public static class DataBean {
        private int isCup;//0 联赛积分榜，其它为杯赛小组
        private List<StatisticBean> statistic;

        public int getIsCup() {
            return isCup;
        }

        public void setIsCup(int isCup) {
            this.isCup = isCup;
        }

        public List<StatisticBean> getStatistic() {
            return statistic;
        }

        public void setStatistic(List<StatisticBean> statistic) {
            this.statistic = statistic;
        }

        /**
         * One team's line in the table. Derived values are stored, not computed: with goals 10 and
         * goalsAgainst 4, goalDiff holds whatever value was set, and it is 6 only if 6 was sent.
         */
        public static class StatisticBean {
            private int position;//排名
            private int teamId;
            private String teamName;
            private int total;//场次
            private int won;
            private int draw;
            private int loss;
            private int goals;//进球
            private int goalsAgainst;//失球
            private int goalDiff;//净胜球
            /**
             * point is stored as given and is never recalculated from won and draw.
             */
            private int point;//积分

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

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

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getWon() {
                return won;
            }

            public void setWon(int won) {
                this.won = won;
            }

            public int getDraw() {
                return draw;
            }

            public void setDraw(int draw) {
                this.draw = draw;
            }

            public int getLoss() {
                return loss;
            }

            public void setLoss(int loss) {
                this.loss = loss;
            }

            public int getGoals() {
                return goals;
            }

            public void setGoals(int goals) {
                this.goals = goals;
            }

            public int getGoalsAgainst() {
                return goalsAgainst;
            }

            public void setGoalsAgainst(int goalsAgainst) {
                this.goalsAgainst = goalsAgainst;
            }

            public int getGoalDiff() {
                return goalDiff;
            }

            public void setGoalDiff(int goalDiff) {
                this.goalDiff = goalDiff;
            }

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }
        }
    }
}
