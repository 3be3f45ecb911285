/*
 * Models the player leaderboard response: the usual message/code envelope whose data wraps a
 * single stats list of DataPlayerDetail rows. The rows keep the order the response gives.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 球员排行榜（POST fb-player/stats/season/statistics，body PlayerReq）
 */
public class PLayerRes {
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

    public static class DataBean {
        private List<DataPlayerDetail> stats;//按所选统计项排好序的球员

        /**
         * Returns the list as received; it stays null when the response has no stats field.
         */
        public List<DataPlayerDetail> getStats() {
            return stats;
        }

        public void setStats(List<DataPlayerDetail> stats) {
            this.stats = stats;
        }
    }
}
