/*
 * Holds a parsed response listing a match's live-stream sources: a message, a status code and a
 * list of DataBean entries. Each entry links a stream name and address to a match through matchId
 * and to a sport type through sportId.
 */
package com.sysanix.live.score.football.entity;

import java.util.List;

/**
 * 比赛的直播视频源列表
 */
public class TvEntityRes {
    private String message;
    private int code;
    /**
     * Null until set, so callers check it before iterating.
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
         * Identifies the source entry itself, separate from matchId.
         */
        private int id;
        private int matchId;
        private int sportId;//赛事类型
        private String tvName;//直播名称
        /**
         * Kept as a plain string; nothing in this class checks it as an address.
         */
        private String tvUrl;//直播地址

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getSportId() {
            return sportId;
        }

        public void setSportId(int sportId) {
            this.sportId = sportId;
        }

        public String getTvName() {
            return tvName;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public String getTvUrl() {
            return tvUrl;
        }

        public void setTvUrl(String tvUrl) {
            this.tvUrl = tvUrl;
        }
    }
}
