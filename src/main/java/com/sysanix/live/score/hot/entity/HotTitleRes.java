/*
 * Plain holder for the list of hot competitions shown as tabs: a status code and message plus a
 * list of DataBean, one per competition. Each entry has its league id, name, sport, type and
 * current season. Fields have plain getters and setters, and the list is stored by reference and
 * is null until set.
 */
package com.sysanix.live.score.hot.entity;

import java.util.List;

/**
 * 热门赛事（比分“热门”页的标签）
 */
public class HotTitleRes {
    private String message;
    private int code;
    /**
     * Entries keep the order they were given in; nothing sorts or filters them here.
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

    /**
     * One competition; sportId and type are plain ints, so values other than the ones noted pass
     * through unchecked.
     */
    public static class DataBean {
        private int leagueId;
        private String name;//赛事名
        private int sportId;//1 足球，2 篮球
        private int type;//赛事类型：联赛或杯赛
        private int curSeasonId;//当前赛季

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

        public int getSportId() {
            return sportId;
        }

        public void setSportId(int sportId) {
            this.sportId = sportId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCurSeasonId() {
            return curSeasonId;
        }

        public void setCurSeasonId(int curSeasonId) {
            this.curSeasonId = curSeasonId;
        }
    }
}
