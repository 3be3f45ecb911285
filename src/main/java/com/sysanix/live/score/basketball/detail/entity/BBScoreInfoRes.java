/*
 * Holds a basketball intelligence response: a status code, a message, and a data part that sorts
 * text items into five lists. Four lists hold favourable and unfavourable items for each side, and
 * the fifth holds neutral ones. Every item carries only a description string, so the lists differ
 * only in which field holds them. No getter or setter checks or copies anything, and a list left
 * unset stays null, so check each list for null before iterating it.
 */
package com.sysanix.live.score.basketball.detail.entity;

import java.util.List;

/**
 * 篮球情报（DETAIL_INFO_BB）：主客队的有利、不利情报和中立情报。
 */
public class BBScoreInfoRes {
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

    /**
     * The five lists are separate fields and nothing ties their lengths together, so any of them
     * may be empty or null while the others are filled.
     */
    public static class DataBean {
        private List<ScoreInfoBean> homeGood;
        private List<ScoreInfoBean> homeBad;
        private List<ScoreInfoBean> awayGood;
        private List<ScoreInfoBean> awayBad;
        private List<ScoreInfoBean> neutral;

        public List<ScoreInfoBean> getHomeGood() {
            return homeGood;
        }

        public void setHomeGood(List<ScoreInfoBean> homeGood) {
            this.homeGood = homeGood;
        }

        public List<ScoreInfoBean> getHomeBad() {
            return homeBad;
        }

        public void setHomeBad(List<ScoreInfoBean> homeBad) {
            this.homeBad = homeBad;
        }

        public List<ScoreInfoBean> getAwayGood() {
            return awayGood;
        }

        public void setAwayGood(List<ScoreInfoBean> awayGood) {
            this.awayGood = awayGood;
        }

        public List<ScoreInfoBean> getAwayBad() {
            return awayBad;
        }

        public void setAwayBad(List<ScoreInfoBean> awayBad) {
            this.awayBad = awayBad;
        }

        public List<ScoreInfoBean> getNeutral() {
            return neutral;
        }

        public void setNeutral(List<ScoreInfoBean> neutral) {
            this.neutral = neutral;
        }

        /**
         * Single-field wrapper that makes each list element an object rather than a bare string.
         */
        public static class ScoreInfoBean {
            private String description;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
