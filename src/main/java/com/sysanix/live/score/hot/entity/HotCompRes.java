/*
 * Plain data holder for a hot competition's schedule. It pairs a status code and message with one
 * DataBean, which joins the league's round header (LeagueBean) to the matches grouped by day
 * (ScheduleBeanX, each holding a list of Imdl). Every member is a private field with a plain
 * getter and setter, so nothing is validated or copied. Lists are stored and returned as the same
 * reference and stay null until set.
 */
package com.sysanix.live.score.hot.entity;

import com.sysanix.live.score.football.entity.Imdl;
import java.util.List;

/**
 * 热门赛事的赛程：按日期分组的比赛，以及联赛的轮次信息
 */
public class HotCompRes {
    private String message;
    /**
     * Status code with no meaning given to it here; an int, so it reads 0 when never set.
     */
    private int code;
    /**
     * Null until setData is called, so readers must check it before calling getLeague or
     * getSchedule.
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
        private LeagueBean league;
        /**
         * One entry per day in the order given; getSchedule hands back this same list, so changes
         * made through it show here.
         */
        private List<ScheduleBeanX> schedule;

        public LeagueBean getLeague() {
            return league;
        }

        public void setLeague(LeagueBean league) {
            this.league = league;
        }

        public List<ScheduleBeanX> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<ScheduleBeanX> schedule) {
            this.schedule = schedule;
        }

        /**
         * curRound and roundCount are stored as given; nothing here ties one to the other.
         */
        public static class LeagueBean {
            private int leagueId;
            private String name;
            private int curRound;//当前轮次
            private int roundCount;//总轮次

            public int getLeagueId() {
                return leagueId;
            }

            public void setLeagueId(int leagueId) {
                this.leagueId = leagueId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCurRound() {
                return curRound;
            }

            public void setCurRound(int curRound) {
                this.curRound = curRound;
            }

            public int getRoundCount() {
                return roundCount;
            }

            public void setRoundCount(int roundCount) {
                this.roundCount = roundCount;
            }
        }

        /**
         * One day of matches: date and week are display text, and schedule holds that day's Imdl
         * entries, null until set.
         */
        public static class ScheduleBeanX {
            private String date;//日期
            private String week;//星期
            private List<Imdl> schedule;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public List<Imdl> getSchedule() {
                return schedule;
            }

            public void setSchedule(List<Imdl> schedule) {
                this.schedule = schedule;
            }
        }
    }
}
