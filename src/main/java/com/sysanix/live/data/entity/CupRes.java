/*
 * Holds the cup standings reply as three nested levels. DataBean lists the stages
 * (GroupRankResBean), each stage lists its groups (CupGroupRankResBean), and each group lists
 * RankBean rows. DataBean also carries the ranking rules text in desc. Reading one row means
 * walking data, then groupRankRes, then cupGroupRankRes, then ranks, and any of these may be null
 * if it was never set.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 杯赛积分榜（GET pointC?leagueId=&seasonId=）：每个阶段若干小组
 */
public class CupRes {
    private String message;
    private int code;
    /**
     * Stays null until setData runs.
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

    public static class DataBean {
        private List<GroupRankResBean> groupRankRes;
        private String desc;//排名规则

        public List<GroupRankResBean> getGroupRankRes() {
            return groupRankRes;
        }

        public void setGroupRankRes(List<GroupRankResBean> groupRankRes) {
            this.groupRankRes = groupRankRes;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * One stage of the cup, named by nameZh, with its groups in list order.
         */
        public static class GroupRankResBean {
            private String nameZh;//阶段名
            private List<CupGroupRankResBean> cupGroupRankRes;

            public String getNameZh() {
                return nameZh;
            }

            public void setNameZh(String nameZh) {
                this.nameZh = nameZh;
            }

            public List<CupGroupRankResBean> getCupGroupRankRes() {
                return cupGroupRankRes;
            }

            public void setCupGroupRankRes(List<CupGroupRankResBean> cupGroupRankRes) {
                this.cupGroupRankRes = cupGroupRankRes;
            }

            /**
             * One group within a stage; ranks holds its standings rows.
             */
            public static class CupGroupRankResBean {
                private String groupName;//小组名，如 A
                /**
                 * Kept in the order it was set; nothing here sorts the rows.
                 */
                private List<RankBean> ranks;

                public String getGroupName() {
                    return groupName;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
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
}
