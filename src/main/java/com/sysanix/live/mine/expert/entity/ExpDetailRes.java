/*
 * Response for the expert page header: a code and message envelope around one DataBean. The
 * DataBean describes the expert, whether the viewer follows them, and two sets of performance
 * figures, one for seven days and one for fifteen. Each set has a total, a hit count, a hit rate
 * and a repay rate. Totals and hits are ints, while both rates arrive as ready-made strings, so no
 * division happens in this class. fifteenRecords lists the results of the recent matches.
 */
package com.sysanix.live.mine.expert.entity;

import java.util.List;

/**
 * 专家主页头部 (/tj/expert/home/head): {code, message, data}
 */
public class ExpDetailRes {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String headImage;
        private String description;
        /**
         * A plain int flag whose values are not defined in this class. ExpAttentionReq sends 1 and
         * 0 for its own follow field, and ExpertRes documents 0, 1 and 2 for the list's follow
         * field, so compare carefully before reusing either rule here.
         */
        private int follow;
        /**
         * Counts are kept apart from the rate strings, so a rate can be recomputed from them: 7
         * hits out of 10 gives 70%. The class never checks that sevenDayHitRate agrees with these
         * two numbers.
         */
        private int sevenDayTotal;
        private int sevenDayHit;
        /**
         * Rates are kept exactly as sent, including any percent sign or decimal places. They are
         * not numbers, so they cannot be compared or sorted numerically without parsing.
         */
        private String sevenDayHitRate;
        private String sevenDayRepayRate;
        /**
         * The fifteen-day figures follow the same layout as the seven-day ones: a total and a hit
         * count as ints, plus two rate strings.
         */
        private int fifteenDayTotal;
        private int fifteenDayHit;
        private String fifteenDayHitRate;
        private String fifteenDayRepayRate;
        /**
         * A list of boxed Integers, so single entries may be null, and the list itself stays null
         * if absent. Nothing here enforces a length of fifteen.
         */
        private List<Integer> fifteenRecords; // 近15场结果

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getSevenDayTotal() {
            return sevenDayTotal;
        }

        public void setSevenDayTotal(int sevenDayTotal) {
            this.sevenDayTotal = sevenDayTotal;
        }

        public int getSevenDayHit() {
            return sevenDayHit;
        }

        public void setSevenDayHit(int sevenDayHit) {
            this.sevenDayHit = sevenDayHit;
        }

        public String getSevenDayHitRate() {
            return sevenDayHitRate;
        }

        public void setSevenDayHitRate(String sevenDayHitRate) {
            this.sevenDayHitRate = sevenDayHitRate;
        }

        public String getSevenDayRepayRate() {
            return sevenDayRepayRate;
        }

        public void setSevenDayRepayRate(String sevenDayRepayRate) {
            this.sevenDayRepayRate = sevenDayRepayRate;
        }

        public int getFifteenDayTotal() {
            return fifteenDayTotal;
        }

        public void setFifteenDayTotal(int fifteenDayTotal) {
            this.fifteenDayTotal = fifteenDayTotal;
        }

        public int getFifteenDayHit() {
            return fifteenDayHit;
        }

        public void setFifteenDayHit(int fifteenDayHit) {
            this.fifteenDayHit = fifteenDayHit;
        }

        public String getFifteenDayHitRate() {
            return fifteenDayHitRate;
        }

        public void setFifteenDayHitRate(String fifteenDayHitRate) {
            this.fifteenDayHitRate = fifteenDayHitRate;
        }

        public String getFifteenDayRepayRate() {
            return fifteenDayRepayRate;
        }

        public void setFifteenDayRepayRate(String fifteenDayRepayRate) {
            this.fifteenDayRepayRate = fifteenDayRepayRate;
        }

        public List<Integer> getFifteenRecords() {
            return fifteenRecords;
        }

        public void setFifteenRecords(List<Integer> fifteenRecords) {
            this.fifteenRecords = fifteenRecords;
        }
    }
}
