/*
 * Describes the season structure for a league: the current stage and round, how matches are picked
 * (type), and the seasons with their stages. Each stage has an id, a name, a mode that picks which
 * schedule request to use, and a list of rounds or of groups. The chosen stage's id is the stageId
 * passed to the requests whose replies are DataProcessGroupDetailRes and DataProcessOutRes.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 当前联赛下赛季阶段数据（GET fb/league/leagueData?leagueId=&seasonId=&flag=1）
 */
public class DataProcessGroupRes {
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
        private int curStageId;//当前阶段
        /**
         * Rounds start at 1, so the default 0 names no round.
         */
        private int curRound;//当前轮次，从 1 开始
        /**
         * Values other than 1 and 2, including the default 0, fall into neither case described
         * here.
         */
        private int type;//1=按轮次选（rounds），2=按小组选（groupRes，赛程按 cupGroup 过滤）
        /**
         * Each season holds only its stages; no season id or name is kept here.
         */
        private List<SeasonsBean> seasons;

        public int getCurStageId() {
            return curStageId;
        }

        public void setCurStageId(int curStageId) {
            this.curStageId = curStageId;
        }

        public int getCurRound() {
            return curRound;
        }

        public void setCurRound(int curRound) {
            this.curRound = curRound;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<SeasonsBean> getSeasons() {
            return seasons;
        }

        public void setSeasons(List<SeasonsBean> seasons) {
            this.seasons = seasons;
        }

        public static class SeasonsBean {
            /**
             * curStageId refers to one of these stages by its id.
             */
            private List<StageResBean> stageRes;

            public List<StageResBean> getStageRes() {
                return stageRes;
            }

            public void setStageRes(List<StageResBean> stageRes) {
                this.stageRes = stageRes;
            }

            /**
             * One stage of a season. Which of rounds or groupRes applies depends on the outer
             * type, and a list that was never set stays null.
             */
            public static class StageResBean {
                private int id;//阶段ID
                private String nameZh;
                /**
                 * The default 0 is not 1, so a stage whose mode was never set falls into the
                 * knockout case.
                 */
                private int mode;//1=联赛赛程（leagueMatches），其他=淘汰赛（outMatches）
                /**
                 * Holds boxed Integer values, and unboxing a null entry throws
                 * NullPointerException.
                 */
                private List<Integer> rounds;//轮次
                private List<GroupResBean> groupRes;//小组

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNameZh() {
                    return nameZh;
                }

                public void setNameZh(String nameZh) {
                    this.nameZh = nameZh;
                }

                public int getMode() {
                    return mode;
                }

                public void setMode(int mode) {
                    this.mode = mode;
                }

                public List<Integer> getRounds() {
                    return rounds;
                }

                public void setRounds(List<Integer> rounds) {
                    this.rounds = rounds;
                }

                public List<GroupResBean> getGroupRes() {
                    return groupRes;
                }

                public void setGroupRes(List<GroupResBean> groupRes) {
                    this.groupRes = groupRes;
                }

                /**
                 * One selectable group for a stage that is chosen by group (type 2).
                 */
                public static class GroupResBean {
                    private int value;//小组值，对应赛程的 cupGroup
                    private String desc;//小组名，如 A组

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }
                }
            }
        }
    }
}
