/*
 * Holds a parsed video-address response: a message, a status code and a nested DataBean with a
 * standard-definition address in sd and a high-definition address in hd.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

/**
 * 比赛视频地址；code 20001 表示需要登录
 */
public class VideoUrlRes {
    private String message;
    private int code;
    /**
     * Stays null until set, so callers check it and getCode before reading sd or hd.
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
        private String sd;//标清地址
        private String hd;//高清地址

        public String getSd() {
            return sd;
        }

        public void setSd(String sd) {
            this.sd = sd;
        }

        public String getHd() {
            return hd;
        }

        public void setHd(String hd) {
            this.hd = hd;
        }
    }
}
