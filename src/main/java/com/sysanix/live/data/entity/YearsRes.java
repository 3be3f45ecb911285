/*
 * Models the season list response for the year dropdown. data is a bare list of seasons, each
 * giving the ID used as the key, a display year string, and a flag for the current season.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 赛季年份下拉（GET fb-player/stats/season/year?leagueId=）
 */
public class YearsRes {
    private String message;
    private int code;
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
         * This numeric key is the value to pass on as a season ID; year is only for display.
         */
        private int seasonId;//赛季ID
        private String year;//赛季年份，如 2020-2021
        /**
         * An int rather than a boolean, so any value except 1 counts as not current.
         */
        private int isCurrent;//1 = 当前赛季

        public int getSeasonId() {
            return seasonId;
        }

        public void setSeasonId(int seasonId) {
            this.seasonId = seasonId;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public int getIsCurrent() {
            return isCurrent;
        }

        public void setIsCurrent(int isCurrent) {
            this.isCurrent = isCurrent;
        }
    }
}
