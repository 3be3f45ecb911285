/*
 * Holds a response in three layers: an outer object with message, code and data; a DataBean with
 * one CountBean of summary figures and three lists (asia, bs, euro) of HistoryBean rows; and the
 * row type. Its fields and nesting are the same as in BBImdlLiveHistoryRes except that the row
 * timestamp changeTime is a String rather than a Long. Every class only stores and returns values,
 * with no validation and no computed state, and each setter keeps the reference it is given, so
 * lists stay shared with the caller. Unset ints read 0 and unset objects read null.
 */
package com.sysanix.live.score.football.detail.indexnumber.entity;

import java.util.List;

/**
 * A caller must check getData for null before reaching the lists, because no DataBean is created
 * until setData is called.
 */
public class BBIndexNumHistoryRes {

    private String message;
    /**
     * As an int, an unset code reads 0, indistinguishable from an explicit 0.
     */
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
     * The three lists share the HistoryBean element type, so one routine can process any of them.
     * Each stays null, not empty, until its setter runs, so iterating without a null check throws
     * NullPointerException.
     */
    public static class DataBean {

        /**
         * count is set independently of the lists and is never recalculated from them.
         */
        private CountBean count;
        private List<HistoryBean> asia;
        private List<HistoryBean> bs;
        private List<HistoryBean> euro;

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public List<HistoryBean> getAsia() {
            return asia;
        }

        public void setAsia(List<HistoryBean> asia) {
            this.asia = asia;
        }

        public List<HistoryBean> getBs() {
            return bs;
        }

        public void setBs(List<HistoryBean> bs) {
            this.bs = bs;
        }

        public List<HistoryBean> getEuro() {
            return euro;
        }

        public void setEuro(List<HistoryBean> euro) {
            this.euro = euro;
        }

        /**
         * Nineteen int figures: companyNum and a max, min and avg for left, middle, right,
         * endLeft, endMiddle and endRight, which is 6 × 3 = 18 plus one. Since they are int, a
         * fractional figure such as 0.9 cannot be stored, whereas IndexNumRes keeps the same
         * eighteen statistics as double.
         */
        public static class CountBean {

            /**
             * companyNum is not derived from, or checked against, the size of asia, bs or euro.
             */
            private int companyNum;
            private int maxLeft;
            private int minLeft;
            private int avgLeft;
            private int maxEndLeft;
            private int minEndLeft;
            private int avgEndLeft;
            private int maxMiddle;
            private int minMiddle;
            private int avgMiddle;
            private int maxEndMiddle;
            private int minEndMiddle;
            private int avgEndMiddle;
            private int maxRight;
            private int minRight;
            private int avgRight;
            private int maxEndRight;
            private int minEndRight;
            private int avgEndRight;

            public int getCompanyNum() {
                return companyNum;
            }

            public void setCompanyNum(int companyNum) {
                this.companyNum = companyNum;
            }

            public int getMaxLeft() {
                return maxLeft;
            }

            public void setMaxLeft(int maxLeft) {
                this.maxLeft = maxLeft;
            }

            public int getMinLeft() {
                return minLeft;
            }

            public void setMinLeft(int minLeft) {
                this.minLeft = minLeft;
            }

            public int getAvgLeft() {
                return avgLeft;
            }

            public void setAvgLeft(int avgLeft) {
                this.avgLeft = avgLeft;
            }

            public int getMaxEndLeft() {
                return maxEndLeft;
            }

            public void setMaxEndLeft(int maxEndLeft) {
                this.maxEndLeft = maxEndLeft;
            }

            public int getMinEndLeft() {
                return minEndLeft;
            }

            public void setMinEndLeft(int minEndLeft) {
                this.minEndLeft = minEndLeft;
            }

            public int getAvgEndLeft() {
                return avgEndLeft;
            }

            public void setAvgEndLeft(int avgEndLeft) {
                this.avgEndLeft = avgEndLeft;
            }

            public int getMaxMiddle() {
                return maxMiddle;
            }

            public void setMaxMiddle(int maxMiddle) {
                this.maxMiddle = maxMiddle;
            }

            public int getMinMiddle() {
                return minMiddle;
            }

            public void setMinMiddle(int minMiddle) {
                this.minMiddle = minMiddle;
            }

            public int getAvgMiddle() {
                return avgMiddle;
            }

            public void setAvgMiddle(int avgMiddle) {
                this.avgMiddle = avgMiddle;
            }

            public int getMaxEndMiddle() {
                return maxEndMiddle;
            }

            public void setMaxEndMiddle(int maxEndMiddle) {
                this.maxEndMiddle = maxEndMiddle;
            }

            public int getMinEndMiddle() {
                return minEndMiddle;
            }

            public void setMinEndMiddle(int minEndMiddle) {
                this.minEndMiddle = minEndMiddle;
            }

            public int getAvgEndMiddle() {
                return avgEndMiddle;
            }

            public void setAvgEndMiddle(int avgEndMiddle) {
                this.avgEndMiddle = avgEndMiddle;
            }

            public int getMaxRight() {
                return maxRight;
            }

            public void setMaxRight(int maxRight) {
                this.maxRight = maxRight;
            }

            public int getMinRight() {
                return minRight;
            }

            public void setMinRight(int minRight) {
                this.minRight = minRight;
            }

            public int getAvgRight() {
                return avgRight;
            }

            public void setAvgRight(int avgRight) {
                this.avgRight = avgRight;
            }

            public int getMaxEndRight() {
                return maxEndRight;
            }

            public void setMaxEndRight(int maxEndRight) {
                this.maxEndRight = maxEndRight;
            }

            public int getMinEndRight() {
                return minEndRight;
            }

            public void setMinEndRight(int minEndRight) {
                this.minEndRight = minEndRight;
            }

            public int getAvgEndRight() {
                return avgEndRight;
            }

            public void setAvgEndRight(int avgEndRight) {
                this.avgEndRight = avgEndRight;
            }
        }

        /**
         * One row of a list. The opening values (left, middle, right) and the End values are
         * Strings, so callers parse them before doing arithmetic; a null or malformed String makes
         * that parse throw.
         */
        public static class HistoryBean {

            private String left;
            private String middle;
            private String right;
            private String endLeft;
            private String endMiddle;
            private String endRight;
            /**
             * cid is an int id beside the text cname; they are set separately and can disagree.
             */
            private int cid;
            private String cname;
            /**
             * String here, so the timestamp keeps whatever text it was set to and needs parsing
             * before it can be compared as a time; getChangeTime returns null, not an empty
             * String, when unset.
             */
            private String changeTime;
            private String score;
            /**
             * status and close have no enforced range; both read 0 until set.
             */
            private int status;
            /**
             * returnRate, matchTime, score and section are stored as given, with no parsing.
             */
            private String returnRate;
            private String matchTime;
            private String section;
            private int close;

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public String getMiddle() {
                return middle;
            }

            public void setMiddle(String middle) {
                this.middle = middle;
            }

            public String getRight() {
                return right;
            }

            public void setRight(String right) {
                this.right = right;
            }

            public String getEndLeft() {
                return endLeft;
            }

            public void setEndLeft(String endLeft) {
                this.endLeft = endLeft;
            }

            public String getEndMiddle() {
                return endMiddle;
            }

            public void setEndMiddle(String endMiddle) {
                this.endMiddle = endMiddle;
            }

            public String getEndRight() {
                return endRight;
            }

            public void setEndRight(String endRight) {
                this.endRight = endRight;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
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

            public String getReturnRate() {
                return returnRate;
            }

            public void setReturnRate(String returnRate) {
                this.returnRate = returnRate;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public String getSection() {
                return section;
            }

            public void setSection(String section) {
                this.section = section;
            }

            public int getClose() {
                return close;
            }

            public void setClose(int close) {
                this.close = close;
            }
        }
    }
}
