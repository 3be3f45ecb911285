/*
 * Response wrapper for a page of recommended or searched groups: a status code and message around
 * a data object whose only member is a list of group rows. Each row holds ids, a name, an image, a
 * count, a description and a join marker. Only accessors and nested toString exist.
 */
package com.sysanix.live.group.create.entity;

import java.util.List;

/**
 * 推荐群组 /chat/group/tj 与搜索 /chat/group/query：{code, message, data:{list}}
 */
public class GroupRecommendRes {
    private int code;
    private String message;
    /**
     * data and its list are separate levels that can each be null, so reaching a row needs a check
     * on getData() and on getList().
     */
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

    @Override
    public String toString() {
        return "GroupRecommendRes{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }

    /**
     * Adds one level of nesting; the rows sit under data.list rather than directly under data.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "list=" + list +
                '}';
        }

        public static class ListBean {
            /**
             * Unset int fields such as id, groupCount and isJoin read 0, which for isJoin means
             * not joined.
             */
            private int id;
            private int groupNum;//群号
            private String groupName;
            private String groupImg;
            private int groupCount;
            private String desc;
            private int isJoin;//大于0为已加入

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGroupNum() {
                return groupNum;
            }

            public void setGroupNum(int groupNum) {
                this.groupNum = groupNum;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getGroupImg() {
                return groupImg;
            }

            public void setGroupImg(String groupImg) {
                this.groupImg = groupImg;
            }

            public int getGroupCount() {
                return groupCount;
            }

            public void setGroupCount(int groupCount) {
                this.groupCount = groupCount;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * Per the field note, test with > 0 rather than == 1.
             */
            public int getIsJoin() {
                return isJoin;
            }

            public void setIsJoin(int isJoin) {
                this.isJoin = isJoin;
            }

            @Override
            public String toString() {
                // Absent strings print as null; the whole page prints through DataBean and
                // GroupRecommendRes in one call.
                return "ListBean{" +
                    "id=" + id +
                    ", groupNum=" + groupNum +
                    ", groupName=" + groupName +
                    ", groupImg=" + groupImg +
                    ", groupCount=" + groupCount +
                    ", desc=" + desc +
                    ", isJoin=" + isJoin +
                    '}';
            }
        }
    }
}
