/*
 * Typed form of a settings response: a numeric code, a message, and a DataBean of switch states.
 * Values only arrive through setters and leave through getters. No method checks, converts or
 * combines them, so interpreting the code and flags falls to callers.
 */
package com.sysanix.live.score.settings.entity;

public class SocketSettings {

    private String message;
    /**
     * Primitive, so an object whose code was never set reads 0.
     */
    private int code;
    /**
     * Null until setData is called; check it before reading any flag.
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

    /**
     * Flat set of int switches; SocketSettingsConst names 1 as on and 0 as off for such buttons.
     * An untouched instance reads every switch as 0, off, and quietTimePeriod as null.
     */
    public static class DataBean {

        private int articleBtn;
        private int beforeBtn;
        private int communityBtn;
        private int endBtn;
        private int finalBtn;
        private int goalBtn;
        private int matchBtn;
        private int pushBtn;
        private int quietTimeBtn;
        /**
         * The only non-flag field: a text period stored as given, with no parsing, paired by name
         * with quietTimeBtn.
         */
        private String quietTimePeriod;
        private int recommendBtn;
        private int redBtn;
        private int scoreBtn;
        private int sysBtn;

        public int getArticleBtn() {
            return articleBtn;
        }

        public void setArticleBtn(int articleBtn) {
            this.articleBtn = articleBtn;
        }

        public int getBeforeBtn() {
            return beforeBtn;
        }

        public void setBeforeBtn(int beforeBtn) {
            this.beforeBtn = beforeBtn;
        }

        public int getCommunityBtn() {
            return communityBtn;
        }

        public void setCommunityBtn(int communityBtn) {
            this.communityBtn = communityBtn;
        }

        public int getEndBtn() {
            return endBtn;
        }

        public void setEndBtn(int endBtn) {
            this.endBtn = endBtn;
        }

        public int getFinalBtn() {
            return finalBtn;
        }

        public void setFinalBtn(int finalBtn) {
            this.finalBtn = finalBtn;
        }

        public int getGoalBtn() {
            return goalBtn;
        }

        public void setGoalBtn(int goalBtn) {
            this.goalBtn = goalBtn;
        }

        public int getMatchBtn() {
            return matchBtn;
        }

        public void setMatchBtn(int matchBtn) {
            this.matchBtn = matchBtn;
        }

        public int getPushBtn() {
            return pushBtn;
        }

        public void setPushBtn(int pushBtn) {
            this.pushBtn = pushBtn;
        }

        public int getQuietTimeBtn() {
            return quietTimeBtn;
        }

        /**
         * Setting this does not touch quietTimePeriod; the two are stored independently.
         */
        public void setQuietTimeBtn(int quietTimeBtn) {
            this.quietTimeBtn = quietTimeBtn;
        }

        public String getQuietTimePeriod() {
            return quietTimePeriod;
        }

        /**
         * Accepts null or any string; no format is enforced here.
         */
        public void setQuietTimePeriod(String quietTimePeriod) {
            this.quietTimePeriod = quietTimePeriod;
        }

        public int getRecommendBtn() {
            return recommendBtn;
        }

        public void setRecommendBtn(int recommendBtn) {
            this.recommendBtn = recommendBtn;
        }

        public int getRedBtn() {
            return redBtn;
        }

        public void setRedBtn(int redBtn) {
            this.redBtn = redBtn;
        }

        public int getScoreBtn() {
            return scoreBtn;
        }

        public void setScoreBtn(int scoreBtn) {
            this.scoreBtn = scoreBtn;
        }

        public int getSysBtn() {
            return sysBtn;
        }

        /**
         * Stores any int, not only 1 or 0, as with every setter in this class.
         */
        public void setSysBtn(int sysBtn) {
            this.sysBtn = sysBtn;
        }
    }
}
