/*
 * Holds a response in three layers: an outer object with message, code and data; a DataBean with a
 * CountBean of summary figures, a companyList of CompanyListBean entries and a zhi list of ZhiBean
 * rows; and those element types. Unlike the two history classes, the figures and row values here
 * are double, and timestamps are primitive long. The only field shared by the two lists is an int
 * companyId, which a caller can match to pair a ZhiBean row with its CompanyListBean. Every class
 * just stores and returns values; unset primitives read 0 or false and unset objects read null.
 */
package com.sysanix.live.score.football.detail.indexnumber.entity;

import java.util.List;

/**
 * getData returns null until setData is called, so it must be checked before the lists are
 * reached.
 */
public class IndexNumRes {

    private String message;
    /**
     * An unset code reads 0, so 0 can't signal "not set".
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
     * Each setter stores the list reference it receives, so changes the caller makes to that list
     * afterwards are visible through the getter.
     */
    public static class DataBean {

        /**
         * count is stored as given; nothing here recomputes it from zhi, so the two can disagree.
         */
        private CountBean count;
        /**
         * Each entry's companyId is the key that ZhiBean.companyId can be matched against; nothing
         * here forbids duplicate ids, so a lookup by id may find several entries.
         */
        private List<CompanyListBean> companyList;
        /**
         * Rows here are not grouped by company; a caller that wants one company's rows filters on
         * companyId.
         */
        private List<ZhiBean> zhi;

        public List<ZhiBean> getZhi() {
            return zhi;
        }

        public void setZhi(List<ZhiBean> zhi) {
            this.zhi = zhi;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }

        public void setCompanyList(List<CompanyListBean> companyList) {
            this.companyList = companyList;
        }

        /**
         * Eighteen double statistics (max, min and avg for left, middle, right and their End
         * forms, 6 × 3) plus the int companyNum. Because these are double, a mean such as (1.80 +
         * 1.95) / 2 = 1.875 is stored in full, which the int CountBean of the history classes
         * cannot do.
         */
        public static class CountBean {

            private double maxLeft;
            private double minLeft;
            private double avgLeft;
            private double maxEndLeft;
            private double minEndLeft;
            private double avgEndLeft;
            private double maxMiddle;
            private double minMiddle;
            private double avgMiddle;
            private double maxEndMiddle;
            private double minEndMiddle;
            private double avgEndMiddle;
            private double maxRight;
            private double minRight;
            private double avgRight;
            private double maxEndRight;
            private double minEndRight;
            private double avgEndRight;
            /**
             * companyNum is an int held apart from the statistics and is not checked against
             * companyList.size().
             */
            private int companyNum;

            public double getMaxLeft() {
                return maxLeft;
            }

            public void setMaxLeft(double maxLeft) {
                this.maxLeft = maxLeft;
            }

            public double getMinLeft() {
                return minLeft;
            }

            public void setMinLeft(double minLeft) {
                this.minLeft = minLeft;
            }

            public double getAvgLeft() {
                return avgLeft;
            }

            public void setAvgLeft(double avgLeft) {
                this.avgLeft = avgLeft;
            }

            public double getMaxMiddle() {
                return maxMiddle;
            }

            public void setMaxMiddle(double maxMiddle) {
                this.maxMiddle = maxMiddle;
            }

            public double getMinMiddle() {
                return minMiddle;
            }

            public void setMinMiddle(double minMiddle) {
                this.minMiddle = minMiddle;
            }

            public double getAvgMiddle() {
                return avgMiddle;
            }

            public void setAvgMiddle(double avgMiddle) {
                this.avgMiddle = avgMiddle;
            }

            public double getMaxRight() {
                return maxRight;
            }

            public void setMaxRight(double maxRight) {
                this.maxRight = maxRight;
            }

            public double getMinRight() {
                return minRight;
            }

            public void setMinRight(double minRight) {
                this.minRight = minRight;
            }

            public double getAvgRight() {
                return avgRight;
            }

            public void setAvgRight(double avgRight) {
                this.avgRight = avgRight;
            }

            public double getMaxEndLeft() {
                return maxEndLeft;
            }

            public void setMaxEndLeft(double maxEndLeft) {
                this.maxEndLeft = maxEndLeft;
            }

            public double getMinEndLeft() {
                return minEndLeft;
            }

            public void setMinEndLeft(double minEndLeft) {
                this.minEndLeft = minEndLeft;
            }

            public double getAvgEndLeft() {
                return avgEndLeft;
            }

            public void setAvgEndLeft(double avgEndLeft) {
                this.avgEndLeft = avgEndLeft;
            }

            public double getMaxEndMiddle() {
                return maxEndMiddle;
            }

            public void setMaxEndMiddle(double maxEndMiddle) {
                this.maxEndMiddle = maxEndMiddle;
            }

            public double getMinEndMiddle() {
                return minEndMiddle;
            }

            public void setMinEndMiddle(double minEndMiddle) {
                this.minEndMiddle = minEndMiddle;
            }

            public double getMaxEndRight() {
                return maxEndRight;
            }

            public void setMaxEndRight(double maxEndRight) {
                this.maxEndRight = maxEndRight;
            }

            public double getMinEndRight() {
                return minEndRight;
            }

            public void setMinEndRight(double minEndRight) {
                this.minEndRight = minEndRight;
            }

            public double getAvgEndMiddle() {
                return avgEndMiddle;
            }

            public void setAvgEndMiddle(double avgEndMiddle) {
                this.avgEndMiddle = avgEndMiddle;
            }

            public double getAvgEndRight() {
                return avgEndRight;
            }

            public void setAvgEndRight(double avgEndRight) {
                this.avgEndRight = avgEndRight;
            }

            public int getCompanyNum() {
                return companyNum;
            }

            public void setCompanyNum(int companyNum) {
                this.companyNum = companyNum;
            }
        }

        /**
         * One company choice: an int id, a name in two text forms, a sort value and a selected
         * flag.
         */
        public static class CompanyListBean {

            private int companyId;
            private String nameZh;
            private String nameEn;
            /**
             * Declared as Object, so it can hold any type; a caller must test its runtime type
             * before casting, or the cast throws ClassCastException.
             */
            private Object sort;
            /**
             * selected is a primitive boolean, so a new entry reads false until setSelected(true)
             * runs; it is stored per entry, and nothing here keeps only one entry selected.
             */
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public String getNameZh() {
                return nameZh;
            }

            public void setNameZh(String nameZh) {
                this.nameZh = nameZh;
            }

            public String getNameEn() {
                return nameEn;
            }

            public void setNameEn(String nameEn) {
                this.nameEn = nameEn;
            }

            public Object getSort() {
                return sort;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }
        }


        /**
         * One row of values for one company, joined to companyList through companyId. It keeps
         * three groups of three doubles: left, middle and right, their End forms, and their run
         * forms.
         */
        public static class ZhiBean {

            private double left;
            private double middle;
            private double right;
            private double endLeft;
            private double endMiddle;
            private double endRight;
            /**
             * Primitive long, so an unset time reads 0 rather than null; a caller cannot tell
             * "missing" from a stored 0.
             */
            private long changeTime;
            private int companyId;
            /**
             * Same long form as changeTime and also 0 when unset, so comparing the two, as in
             * endChangeTime > changeTime, only makes sense when both were set.
             */
            private long endChangeTime;
            /**
             * close, status and zhiType are ints with no enforced range; each reads 0 until set.
             */
            private int close;
            /**
             * The three run values are doubles, so a row with none stored reads 0.0 for each, the
             * same as a real zero.
             */
            private double runLeft;
            private double runMiddle;
            private double runRight;
            private int status;
            /**
             * score and time are free text, set without parsing, and null until set.
             */
            private String score;
            private String time;
            /**
             * zhiType is the one int that tells rows apart beyond companyId; no allowed values are
             * declared here.
             */
            private int zhiType;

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
