/*
 * Holds a parsed response with a message, a status code and a list of DataBean rows, each one
 * recorded change of a company's odds. Each row carries the three odds values, the return rate,
 * the match time and score at that moment, the match status and when the change happened.
 */
package com.sysanix.live.score.football.detail.indexnumber.entity;

import java.util.List;

/**
 * 某公司指数（让球、欧赔、大小球）的变化历史
 */
public class IndexNumHistoryRes {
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

    /**
     * The same three numeric fields serve every odds type, so what left, middle and right mean
     * depends on which odds history was requested.
     */
    public static class DataBean {
        private int companyId;
        private double left;//主
        private double middle;//盘口或平
        private double right;//客
        private double returnRate;//返还率
        private String time;//比赛时间
        private String score;//当时比分
        private int status;//比赛状态，1 未开赛
        /**
         * Milliseconds, so it can be compared directly with System.currentTimeMillis values or
         * wrapped in a java.util.Date.
         */
        private long changeTime;//变化时间（毫秒）

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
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

        public double getReturnRate() {
            return returnRate;
        }

        public void setReturnRate(double returnRate) {
            this.returnRate = returnRate;
        }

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
