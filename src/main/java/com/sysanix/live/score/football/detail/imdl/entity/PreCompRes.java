/*
 * Plain data holder for a response made of a message, an int code and a data object whose zhi list
 * carries ZhiBean entries. Every field is reached through a matching getter and setter, with no
 * checks or derived values, so whatever a caller or parser sets is returned as is. The nested
 * classes are static, so DataBean and ZhiBean can be created without an outer PreCompRes instance.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

import java.util.List;

public class PreCompRes {

    /**
     * message stays null and code stays 0 until they are set, since object and int fields start at
     * those defaults.
     */
    private String message;
    private int code;
    /**
     * data is null until set, so callers must check it before reading getZhi.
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
        /**
         * zhi is null until set, so a missing list and an empty list remain two distinct states
         * for callers.
         */
        private List<ZhiBean> zhi;

        public List<ZhiBean> getZhi() {
            return zhi;
        }

        public void setZhi(List<ZhiBean> zhi) {
            this.zhi = zhi;
        }

        /**
         * Each ZhiBean is one entry of the zhi list and only holds values. It has no equals or
         * hashCode, so two entries with identical values still compare unequal.
         */
        public static class ZhiBean {

            private int zhiType;
            /**
             * left, middle and right form one triple of doubles, and the end- and run-prefixed
             * fields below repeat the same three positions. That gives three parallel triples,
             * each defaulting to 0.0 when unset.
             */
            private double left;
            private double middle;
            private double right;
            private double endLeft;
            private double endMiddle;
            private double endRight;
            /**
             * changeTime and endChangeTime are stored as raw longs with no conversion, while time
             * below is a separate String.
             */
            private long changeTime;
            private long endChangeTime;
            /**
             * close and status are plain ints; nothing here limits their range.
             */
            private int close;
            private double runLeft;
            private double runMiddle;
            private double runRight;
            private int status;
            /**
             * score is kept as a String, so any parsing or formatting of it is left to the reader.
             */
            private String score;
            private String time;
            /**
             * companyId is an int and, like every other field here, gets no validation.
             */
            private int companyId;

            public int getZhiType() {
                return zhiType;
            }

            public void setZhiType(int zhiType) {
                this.zhiType = zhiType;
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

            public long getChangeTime() {
                return changeTime;
            }

            public void setChangeTime(long changeTime) {
                this.changeTime = changeTime;
            }

            public long getEndChangeTime() {
                return endChangeTime;
            }

            public void setEndChangeTime(long endChangeTime) {
                this.endChangeTime = endChangeTime;
            }

            public int getClose() {
                return close;
            }

            public void setClose(int close) {
                this.close = close;
            }

            public double getRunLeft() {
                return runLeft;
            }

            public void setRunLeft(double runLeft) {
                this.runLeft = runLeft;
            }

            public double getRunMiddle() {
                return runMiddle;
            }

            public void setRunMiddle(double runMiddle) {
                this.runMiddle = runMiddle;
            }

            public double getRunRight() {
                return runRight;
            }

            public void setRunRight(double runRight) {
                this.runRight = runRight;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }
        }
    }
}
