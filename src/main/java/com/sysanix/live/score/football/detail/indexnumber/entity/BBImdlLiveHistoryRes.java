/*
 * Holds a response in three layers: an outer object with message, code and data; a DataBean that
 * pairs one CountBean of summary figures with three lists (asia, bs, euro) of ImdlLiveBean rows;
 * and the row type itself. Each class is a plain holder of private fields behind getters and
 * setters, with no checks and no derived values, so a getter returns exactly what the last setter
 * stored. No field has an initializer, so an untouched object reads 0 for each int and null for
 * each String, List, nested object and the Long timestamp. Setters keep the given reference, so a
 * list or nested object stays shared with whoever passed it in.
 */
package com.sysanix.live.score.football.detail.indexnumber.entity;

import java.util.List;

/**
 * Reading a nested value such as the asia list needs a null check at each level: getData returns
 * null until setData runs, and each DataBean list stays null until its own setter runs.
 */
public class BBImdlLiveHistoryRes {

    private String message;
    /**
     * code is a primitive int, so a value that was never set reads 0 and can't be told apart from
     * a real 0.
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
     * The three lists are separate fields of one element type, so code that treats them alike can
     * pick among getAsia, getBs and getEuro with no conversion. The setters store the list
     * reference itself, so later adds or removals by the caller show through the getter, and the
     * reverse.
     */
    public static class DataBean {

        /**
         * Nothing here computes count from the three lists; it holds whatever CountBean was last
         * set, so its figures can disagree with the rows.
         */
        private CountBean count;
        private List<ImdlLiveBean> asia;
        private List<ImdlLiveBean> bs;
        private List<ImdlLiveBean> euro;

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public List<ImdlLiveBean> getAsia() {
            return asia;
        }

        public void setAsia(List<ImdlLiveBean> asia) {
            this.asia = asia;
        }

        public List<ImdlLiveBean> getBs() {
            return bs;
        }

        public void setBs(List<ImdlLiveBean> bs) {
            this.bs = bs;
        }

        public List<ImdlLiveBean> getEuro() {
            return euro;
        }

        public void setEuro(List<ImdlLiveBean> euro) {
            this.euro = euro;
        }

        /**
         * Stores nineteen ints: companyNum plus a max, min and avg for each of six slots (left,
         * middle, right and the matching End fields), so 3 positions × 2 × 3 statistics = 18
         * figures. Being int, each figure holds whole numbers only; a mean such as (1 + 2) / 2 =
         * 1.5 can't be kept here, while the double fields of IndexNumRes.DataBean.CountBean can.
         */
        public static class CountBean {

            /**
             * companyNum is stored on its own; nothing ties it to the size of any of the three
             * lists.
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
         * One row of a list. The six odds-like fields (left, middle, right and their End forms)
         * are Strings, so a caller that needs numbers must parse them itself, and
         * Double.parseDouble on a null or non-numeric value throws at that caller, not here.
         */
        public static class ImdlLiveBean {

            private String left;
            private String right;
            private String middle;
            private String endLeft;
            private String endRight;
            private String endMiddle;
            /**
             * cid is an int id and cname its text; no code here checks that the two belong
             * together.
             */
            private int cid;
            private String cname;
            /**
             * Boxed Long, unlike the String of BBIndexNumHistoryRes.DataBean.HistoryBean and the
             * long of IndexNumRes.DataBean.ZhiBean, so it can be null; unboxing a null value into
             * a long, as in long t = getChangeTime(), throws NullPointerException.
             */
            private Long changeTime;
            private String score;
            /**
             * status and close are ints with no range enforced; when never set they read 0.
             */
            private int status;
            /**
             * returnRate, matchTime, score and section are kept as raw Strings; no format is
             * checked when they are set.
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

            public String getRight() {
                return right;
            }

            public void setRight(String right) {
                this.right = right;
            }

            public String getMiddle() {
                return middle;
            }

            public void setMiddle(String middle) {
                this.middle = middle;
            }

            public String getEndLeft() {
                return endLeft;
            }

            public void setEndLeft(String endLeft) {
                this.endLeft = endLeft;
            }

            public String getEndRight() {
                return endRight;
            }

            public void setEndRight(String endRight) {
                this.endRight = endRight;
            }

            public String getEndMiddle() {
                return endMiddle;
            }

            public void setEndMiddle(String endMiddle) {
                this.endMiddle = endMiddle;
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

            public Long getChangeTime() {
                return changeTime;
            }

            public void setChangeTime(Long changeTime) {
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
