/*
 * Models a response envelope made of an int code, a String message and a nested DataBean payload,
 * using only getters and setters with no logic or validation. DataBean groups one CountBean of
 * summary figures with three lists of IndexNumberBean rows, named asia, bs and euro. Every
 * reference field starts null and stays null until its setter runs, so readers must check data,
 * count, each list and each boxed value before use. Getters return the stored references directly,
 * so changing a list obtained from a getter also changes this object.
 */
package com.sysanix.live.score.basketball.detail.entity;

import java.util.List;

/**
 * Has no behaviour beyond field access; the object is usable after the implicit no-argument
 * constructor followed by setter calls in any order.
 */
public class BBImdlIndexNum {

    /**
     * This is a primitive int, so it reads 0 rather than null when never set, and code that tests
     * it cannot tell an unset code from an explicit 0.
     */
    private int code;
    /**
     * Null until setData is called; everything else in the payload is reached through this one
     * reference.
     */
    private DataBean data;
    /**
     * Null until set; nothing here ties its content to the value of code.
     */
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
     * Static nested, so it can be created without an outer BBImdlIndexNum instance; it carries one
     * summary object and three row lists of the same element type.
     */
    public static class DataBean {

        /**
         * A single summary record, independent of the lists: nothing updates it when rows are
         * added or removed.
         */
        private CountBean count;
        /**
         * The three lists share IndexNumberBean as their element type, and nothing here limits
         * their size or forbids duplicates; an empty list and a null list are both possible and
         * distinct.
         */
        private List<IndexNumberBean> asia;
        private List<IndexNumberBean> bs;
        private List<IndexNumberBean> euro;

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean.
         */
        public List<IndexNumberBean> getAsia() {
            return asia;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getAsia.
         */
        public void setAsia(List<IndexNumberBean> asia) {
            this.asia = asia;
        }

        public List<IndexNumberBean> getBs() {
            return bs;
        }

        public void setBs(List<IndexNumberBean> bs) {
            this.bs = bs;
        }

        public List<IndexNumberBean> getEuro() {
            return euro;
        }

        public void setEuro(List<IndexNumberBean> euro) {
            this.euro = euro;
        }

        /**
         * Nineteen boxed fields: eighteen Doubles covering min, max and avg over Left, Middle and
         * Right, each in a plain and an End form, plus one Integer. The class computes none of
         * them and does not check that a min is at most its max or that an avg lies between them.
         */
        public static class CountBean {

            /**
             * Boxed Double, so an absent value is null rather than 0.0; unboxing a null, as in
             * double d = getMinLeft(), throws NullPointerException.
             */
            private Double minLeft;
            private Double maxMiddle;
            private Double minMiddle;
            private Double avgRight;
            private Double minEndLeft;
            private Double avgLeft;
            private Double maxEndMiddle;
            private Double maxRight;
            private Double minRight;
            /**
             * The only Integer here; nothing ties it to the length of any row list, so it may
             * differ from getAsia().size().
             */
            private Integer companyNum;
            private Double maxEndRight;
            private Double minEndRight;
            private Double avgEndMiddle;
            private Double maxEndLeft;
            private Double maxLeft;
            private Double avgMiddle;
            private Double avgEndLeft;
            private Double minEndMiddle;
            private Double avgEndRight;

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

            public Double getMinMiddle() {
                return minMiddle;
            }

            public void setMinMiddle(Double minMiddle) {
                this.minMiddle = minMiddle;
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

            public void setAvgLeft(Double avgLeft) {
                this.avgLeft = avgLeft;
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
             * Auto-unboxing the result into an int throws NullPointerException when the count was
             * never set, so check for null first.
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

            public Double getAvgEndLeft() {
                return avgEndLeft;
            }

            public void setAvgEndLeft(Double avgEndLeft) {
                this.avgEndLeft = avgEndLeft;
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

            /**
             * Last setter of the summary; like the others it stores the value as given, including
             * null, NaN or an infinity.
             */
            public void setAvgEndRight(Double avgEndRight) {
                this.avgEndRight = avgEndRight;
            }
        }

        /**
         * One row of a list; most values are kept as String, so any arithmetic or comparison needs
         * parsing by the caller, and that parsing fails on null or non-numeric text.
         */
        public static class IndexNumberBean {

            /**
             * Both time fields are plain strings with no format imposed here, so sorting rows by
             * them compares text, not instants.
             */
            private String changeTime;
            /**
             * cid, close and status are boxed Integers and may be null when absent, unlike a
             * primitive field.
             */
            private Integer cid;
            private Integer close;
            private String cname;
            /**
             * Each End value sits beside its plain counterpart (endLeft beside left, and so on);
             * the bean keeps them independent and never derives one from the other.
             */
            private String endLeft;
            private String endMiddle;
            private String endRight;
            private String left;
            private String matchTime;
            private String middle;
            /**
             * Held as text like the other figures; Double.parseDouble on it throws
             * NumberFormatException for non-numeric text and NullPointerException for null.
             */
            private String returnRate;
            private String right;
            /**
             * Score and section are free text; no structure is parsed or validated.
             */
            private String score;
            private String section;
            private Integer status;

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
             * Stores the boxed value as given; a null status stays null rather than becoming 0.
             */
            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
