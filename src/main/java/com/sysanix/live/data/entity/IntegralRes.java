/*
 * Models the league standings response. It carries a legend of colours, one or more standings
 * tables, and the ranking-rule text. The standings page turns each RankResBean into one
 * IntegralMainBean and hands the same colors list to every one of them. It adds desc as a RuleDesc
 * item after the tables. Lists the response leaves out stay null, which is why the page checks
 * rankRes before looping.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 联赛积分榜（POST league-rank，body IntegralReq）：图例颜色、一张或多张积分表、排名规则
 */
public class IntegralRes {
    private String message;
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
     * Payload: colors applies to every table rather than to one, and desc is a single string for
     * the whole competition.
     */
    public static class DataBean {
        private List<ColorsBean> colors;//图例
        private List<RankResBean> rankRes;//积分表（分阶段/分区时多张）
        private String desc;//排名规则

        public List<ColorsBean> getColors() {
            return colors;
        }

        public void setColors(List<ColorsBean> colors) {
            this.colors = colors;
        }

        public List<RankResBean> getRankRes() {
            return rankRes;
        }

        public void setRankRes(List<RankResBean> rankRes) {
            this.rankRes = rankRes;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * One legend entry pairing a colour string with its caption text.
         */
        public static class ColorsBean {
            private String color;
            private String label;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }

        /**
         * One standings table. Its rows are RankBean, the same row type that cup groups use, so
         * one row layout serves both.
         */
        public static class RankResBean {
            private String nameZh;//表名，单表时可为空
            private List<RankBean> ranks;

            public String getNameZh() {
                return nameZh;
            }

            public void setNameZh(String nameZh) {
                this.nameZh = nameZh;
            }

            public List<RankBean> getRanks() {
                return ranks;
            }

            public void setRanks(List<RankBean> ranks) {
                this.ranks = ranks;
            }
        }
    }
}
