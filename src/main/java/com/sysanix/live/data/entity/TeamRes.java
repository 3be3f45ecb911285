/*
 * Models the team leaderboard response. Unlike PLayerRes, data here is a list of rows directly,
 * with no wrapping object. Each row carries a short team name, a logo, the chosen statistic's
 * value and card counts, all as strings. type is the one field the client fills itself.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 球队排行榜（POST fb-team/stats/season，body TeamReq）
 */
public class TeamRes {
    private String message;
    private int code;
    /**
     * A bare list, so an absent field gives null rather than an empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String teamShortNameZh;
        private String appLogo;
        /**
         * Kept as a string, so the value is shown exactly as the response formats it and no number
         * parsing happens here.
         */
        private String teamValue;//所选统计项的数值
        /**
         * Card counts are strings too, with no numeric checks.
         */
        private String redCards;
        private String yellowCards;
        /**
         * An int field, so rows the client never marks read 0.
         */
        private int type;//本地：首行带上所选统计项，服务器不下发

        public String getTeamShortNameZh() {
            return teamShortNameZh;
        }

        public void setTeamShortNameZh(String teamShortNameZh) {
            this.teamShortNameZh = teamShortNameZh;
        }

        public String getAppLogo() {
            return appLogo;
        }

        public void setAppLogo(String appLogo) {
            this.appLogo = appLogo;
        }

        public String getTeamValue() {
            return teamValue;
        }

        public void setTeamValue(String teamValue) {
            this.teamValue = teamValue;
        }

        public String getRedCards() {
            return redCards;
        }

        public void setRedCards(String redCards) {
            this.redCards = redCards;
        }

        public String getYellowCards() {
            return yellowCards;
        }

        public void setYellowCards(String yellowCards) {
            this.yellowCards = yellowCards;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
