/*
 * Holds one response about how a single company's odds moved over time. A message and code sit
 * beside a list of DataBean rows. Each row is one change: the match clock, the score at that
 * moment, three numeric values and a timestamp. The class only stores and returns what it is given
 * and does no ordering, checking or conversion. Callers must handle a null data list, and must
 * sort the rows themselves if order matters.
 */
package com.sysanix.live.score.football.detail.data.entity;

import java.util.List;

/**
 * 某公司赔率的变化记录（让球、欧赔、大小球）
 */
public class LiveDetail {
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

    /**
     * One odds-change row. left, middle and right are primitive doubles, so a value that was never
     * set reads as 0.0 and looks the same as a real zero.
     */
    public static class DataBean {
        private String time;//比赛时间，如 早、未、45'
        private String score;//当时比分
        private double left;//主
        private double middle;//盘口或平
        private double right;//客
        private int close;//1 封盘
        private int status;//比赛状态，1 未开赛
        private long changeTime;//变化时间（毫秒）

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public double getLeft() {
            return left;
        }

        public void setLeft(double left) {
            this.left = left;
        }

        public double getMiddle() {
            return middle;
        }

        public void setMiddle(double middle) {
            this.middle = middle;
        }

        public double getRight() {
            return right;
        }

        public void setRight(double right) {
            this.right = right;
        }

        public int getClose() {
            return close;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getChangeTime() {
            return changeTime;
        }

        public void setChangeTime(long changeTime) {
            this.changeTime = changeTime;
        }
    }
}
