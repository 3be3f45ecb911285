/*
 * Carries the live index trend for the match page. data holds two IndexBean series, asia for the
 * handicap and ou for over/under, and each series is a list of ZhiBean rows. A row pairs the
 * opening values (left, middle, right) with the current values (endLeft, endMiddle, endRight) at
 * one match time and score, plus two color fields that only the client fills. The classes store
 * and return references without copying or checking, so asia, ou or zhi can each be null.
 */
package com.sysanix.live.score.football.detail.data.entity;

import java.util.List;

/**
 * 战况页的即时指数：让球（asia）与大小球（ou）的走势
 */
public class LiveImdlRes {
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
     * Either series can be absent, so check asia and ou for null before calling getZhi() on them.
     */
    public static class DataBean {
        private IndexBean asia;
        private IndexBean ou;

        public IndexBean getAsia() {
            return asia;
        }

        public void setAsia(IndexBean asia) {
            this.asia = asia;
        }

        public IndexBean getOu() {
            return ou;
        }

        public void setOu(IndexBean ou) {
            this.ou = ou;
        }
    }

    public static class IndexBean {
        private List<ZhiBean> zhi;

        public List<ZhiBean> getZhi() {
            return zhi;
        }

        public void setZhi(List<ZhiBean> zhi) {
            this.zhi = zhi;
        }
    }

    /**
     * One point of a trend. Each current value sits beside the opening value in the same position
     * (left/endLeft, middle/endMiddle, right/endRight), so a change on one side is read by
     * comparing that pair.
     */
    public static class ZhiBean {
        private String time;//比赛时间，如 早、未、45'
        private String score;//当时比分
        private int status;//比赛状态
        private double left;//初盘
        private double middle;
        private double right;
        private double endLeft;//即时盘
        private double endMiddle;
        private double endRight;
        /**
         * These are primitive ints, so a row whose color was never set reads as 0, the unchanged
         * case. Only the left and right sides have a color; middle has none.
         */
        private int leftColor;//变化颜色（资源id），只在客户端使用，0 为不变
        private int rightColor;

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

        public double getEndLeft() {
            return endLeft;
        }

        public void setEndLeft(double endLeft) {
            this.endLeft = endLeft;
        }

        public double getEndMiddle() {
            return endMiddle;
        }

        public void setEndMiddle(double endMiddle) {
            this.endMiddle = endMiddle;
        }

        public double getEndRight() {
            return endRight;
        }

        public void setEndRight(double endRight) {
            this.endRight = endRight;
        }

        public int getLeftColor() {
            return leftColor;
        }

        public void setLeftColor(int leftColor) {
            this.leftColor = leftColor;
        }

        public int getRightColor() {
            return rightColor;
        }

        public void setRightColor(int rightColor) {
            this.rightColor = rightColor;
        }
    }
}
