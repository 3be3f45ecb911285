/*
 * Response for the expert list: a code and message envelope whose DataBean holds a list of
 * ExpertsBean. Each ExpertsBean carries the id, name, avatar, description, fan and recommendation
 * counts, the follow state and a list of LabelBean tags. The nesting runs data, then experts, then
 * labels, and each level can be null on its own. A reader must therefore check data, experts and
 * labels in turn.
 */
package com.sysanix.live.mine.expert.entity;

import java.util.List;

/**
 * 专家列表 (/tj/expert/list): {code, message, data:{experts}}; follow 0 未关注, 1 已关注, 2 相互关注
 */
public class ExpertRes {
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
        private List<ExpertsBean> experts;

        public List<ExpertsBean> getExperts() {
            return experts;
        }

        public void setExperts(List<ExpertsBean> experts) {
            this.experts = experts;
        }

        /**
         * One expert card. follow uses the three states listed in the class comment. Mutual
         * following is its own value 2, so a test of follow == 1 misses mutual follows, while
         * follow != 0 covers both followed states.
         */
        public static class ExpertsBean {
            private int id;
            private String name;
            private String headImage;
            private String description;
            /**
             * fans and recNum are primitive ints, so an absent count reads as 0 rather than null.
             */
            private int fans;
            private int recNum;
            private int follow;
            private List<LabelBean> labels;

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

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }

            public int getRecNum() {
                return recNum;
            }

            public void setRecNum(int recNum) {
                this.recNum = recNum;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }

            public List<LabelBean> getLabels() {
                return labels;
            }

            public void setLabels(List<LabelBean> labels) {
                this.labels = labels;
            }
        }

        /**
         * LabelBean holds just one label string. It is declared inside DataBean beside ExpertsBean
         * rather than inside ExpertsBean, and each expert's labels list refers to it there.
         */
        public static class LabelBean {
            private String labelName;

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }
        }
    }
}
