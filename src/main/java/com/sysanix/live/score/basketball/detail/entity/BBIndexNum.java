/*
 * Models the same code, message and data envelope as BBImdlIndexNum, with a CountBean of eighteen
 * Double summaries plus one Integer, and three row lists named euro, asia and bs. Rows use
 * ZhiBean, which repeats the IndexNumberBean fields and adds a primitive int isCurPosition. All
 * state lives in fields reached through getters and setters, with no computation, validation or
 * copying, so a list returned by a getter is the live list held by the bean. Reference fields are
 * null until set, while code and isCurPosition default to 0.
 */
package com.sysanix.live.score.basketball.detail.entity;

import java.util.List;

/**
 * A plain mutable holder; construct it with no arguments, then populate it through setters in any
 * order.
 */
public class BBIndexNum {

    /**
     * An unset code reads 0, which cannot be told apart from a code explicitly set to 0.
     */
    private int code;
    /**
     * The only path to count and the three lists; it is null until setData runs, so
     * getData().getEuro() throws NullPointerException on a bean that was never filled.
     */
    private DataBean data;
    private String message;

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
     * A static nested type distinct from BBImdlIndexNum.DataBean even though the field names
     * match; Java treats the two as unrelated types, so neither can be passed where the other is
     * expected.
     */
    public static class DataBean {

        private CountBean count;
        /**
         * Each category has its own list, which may be null, empty or hold repeated rows; nothing
         * keeps the lists sorted or in step with one another.
         */
        private List<ZhiBean> euro;
        private List<ZhiBean> asia;
        private List<ZhiBean> bs;

        /**
         * Returns the held reference directly, so mutating the result mutates this bean.
         */
        public List<ZhiBean> getBs() {
            return bs;
        }

        /**
         * Stores the reference without copying, so the caller and this bean share one list.
         */
        public void setBs(List<ZhiBean> bs) {
            this.bs = bs;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public List<ZhiBean> getAsia() {
            return asia;
        }

        public void setAsia(List<ZhiBean> asia) {
            this.asia = asia;
        }

        public List<ZhiBean> getEuro() {
            return euro;
        }

        public void setEuro(List<ZhiBean> euro) {
            this.euro = euro;
        }

        /**
         * None of these figures is computed from the row lists; each holds whatever was last set,
         * so a value can be stale or null after the lists change.
         */
        public static class CountBean {

            private Double avgEndLeft;
            private Double maxEndMiddle;
            private Double maxRight;
            private Double minRight;
            /**
             * Boxed so it can be null; no check keeps it equal to the number of rows in any list.
             */
            private Integer companyNum;
            private Double maxEndRight;
            private Double minEndRight;
            private Double avgEndMiddle;
            /**
             * These Doubles may be null, NaN or infinite, and nothing orders min, avg and max
             * against each other.
             */
            private Double maxEndLeft;
            private Double maxLeft;
            private Double avgMiddle;
            private Double minEndMiddle;
            private Double avgEndRight;
            private Double minMiddle;
            private Double minLeft;
            private Double maxMiddle;
            private Double avgRight;
            private Double minEndLeft;
            private Double avgLeft;

            public Double getAvgEndLeft() {
                return avgEndLeft;
            }

            public void setAvgEndLeft(Double avgEndLeft) {
                this.avgEndLeft = avgEndLeft;
            }

            public Double getMaxEndMiddle() {
                return maxEndMiddle;
            }

            public void setMaxEndMiddle(Double maxEndMiddle) {
                this.maxEndMiddle = maxEndMiddle;
            }

            public Double getMaxRight() {
                return maxRight;
            }

            public void setMaxRight(Double maxRight) {
                this.maxRight = maxRight;
            }

            public Double getMinRight() {
                return minRight;
            }

            public void setMinRight(Double minRight) {
                this.minRight = minRight;
            }

            /**
             * Unboxing a null result into an int throws NullPointerException.
             */
            public Integer getCompanyNum() {
                return companyNum;
            }

            public void setCompanyNum(Integer companyNum) {
                this.companyNum = companyNum;
            }

            public Double getMaxEndRight() {
                return maxEndRight;
            }

            public void setMaxEndRight(Double maxEndRight) {
                this.maxEndRight = maxEndRight;
            }

            public Double getMinEndRight() {
                return minEndRight;
            }

            public void setMinEndRight(Double minEndRight) {
                this.minEndRight = minEndRight;
            }

            public Double getAvgEndMiddle() {
                return avgEndMiddle;
            }

            public void setAvgEndMiddle(Double avgEndMiddle) {
                this.avgEndMiddle = avgEndMiddle;
            }

            public Double getMaxEndLeft() {
                return maxEndLeft;
            }

            public void setMaxEndLeft(Double maxEndLeft) {
                this.maxEndLeft = maxEndLeft;
            }

            public Double getMaxLeft() {
                return maxLeft;
            }

            public void setMaxLeft(Double maxLeft) {
                this.maxLeft = maxLeft;
            }

            public Double getAvgMiddle() {
                return avgMiddle;
            }

            public void setAvgMiddle(Double avgMiddle) {
                this.avgMiddle = avgMiddle;
            }

            public Double getMinEndMiddle() {
                return minEndMiddle;
            }

            public void setMinEndMiddle(Double minEndMiddle) {
                this.minEndMiddle = minEndMiddle;
            }

            public Double getAvgEndRight() {
                return avgEndRight;
            }

            public void setAvgEndRight(Double avgEndRight) {
                this.avgEndRight = avgEndRight;
            }

            public Double getMinMiddle() {
                return minMiddle;
            }

            public void setMinMiddle(Double minMiddle) {
                this.minMiddle = minMiddle;
            }

            public Double getMinLeft() {
                return minLeft;
            }

            public void setMinLeft(Double minLeft) {
                this.minLeft = minLeft;
            }

            public Double getMaxMiddle() {
                return maxMiddle;
            }

            public void setMaxMiddle(Double maxMiddle) {
                this.maxMiddle = maxMiddle;
            }

            public Double getAvgRight() {
                return avgRight;
            }

            public void setAvgRight(Double avgRight) {
                this.avgRight = avgRight;
            }

            public Double getMinEndLeft() {
                return minEndLeft;
            }

            public void setMinEndLeft(Double minEndLeft) {
                this.minEndLeft = minEndLeft;
            }

            public Double getAvgLeft() {
                return avgLeft;
            }

            /**
             * Last of the summary setters; stores the value unchanged, null included.
             */
            public void setAvgLeft(Double avgLeft) {
                this.avgLeft = avgLeft;
            }
        }

        /**
         * The row type for all three lists; numeric-looking values are Strings and need parsing,
         * where null or non-numeric text makes the parse fail.
         */
        public static class ZhiBean {

            private String changeTime;
            private Integer cid;
            /**
             * A boxed Integer, so null marks a missing value; compare with equals or unbox after a
             * null check, because == on Integer compares references outside the small cached range
             * of -128 to 127.
             */
            private Integer close;
            private String cname;
            private String endLeft;
            private String endMiddle;
            private String endRight;
            /**
             * left, middle and right sit beside endLeft, endMiddle and endRight; the bean stores
             * both sets without relating them.
             */
            private String left;
            /**
             * Timestamps are unformatted strings, so ordering rows by them compares characters,
             * not times.
             */
            private String matchTime;
            private String middle;
            private String returnRate;
            private String right;
            private String score;
            private String section;
            private Integer status;
            /**
             * The only primitive in the row: as an int it defaults to 0 when never set, so 0
             * cannot mark an absent value, and nothing here limits how many rows in a list share a
             * given value.
             */
            private int isCurPosition;

            /**
             * Returns 0 for a row never given a value, since the field is primitive.
             */
            public int getIsCurPosition() {
                return isCurPosition;
            }

            /**
             * Updates only this row; other rows in the same list keep their own value.
             */
            public void setIsCurPosition(int isCurPosition) {
                this.isCurPosition = isCurPosition;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public Integer getCid() {
                return cid;
            }

            public void setCid(Integer cid) {
                this.cid = cid;
            }

            public Integer getClose() {
                return close;
            }

            public void setClose(Integer close) {
                this.close = close;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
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

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public String getMiddle() {
                return middle;
            }

            public void setMiddle(String middle) {
                this.middle = middle;
            }

            public String getReturnRate() {
                return returnRate;
            }

            public void setReturnRate(String returnRate) {
                this.returnRate = returnRate;
            }

            public String getRight() {
                return right;
            }

            public void setRight(String right) {
                this.right = right;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSection() {
                return section;
            }

            public void setSection(String section) {
                this.section = section;
            }

            public Integer getStatus() {
                return status;
            }

            /**
             * Stores the boxed status as given, null included.
             */
            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
