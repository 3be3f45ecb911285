/*
 * Maps the user's group-notice response in three levels: the outer object carries code and
 * message, data wraps the list, and each ListBean is one notice. A notice points to its group by
 * groupId and also carries that group's name, number and image, next to its own type label, text
 * and creation time. Every level is a plain bean with only getters, setters and toString, and
 * nested objects and lists stay null until they are set.
 */
package com.sysanix.live.group.entity;

import java.util.List;

/**
 * 用户群通知 /chat/group-notice：{code, message, data:{list}}
 */
public class GroupNotice {
    private int code;
    private String message;
    /**
     * Null until setData is called, so getData().getList() needs a null check on data first.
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
        return "GroupNotice{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }

    /**
     * Static, so it can be constructed on its own with no enclosing GroupNotice instance.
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

        /**
         * One notice; its own id is separate from groupId, which names the group the notice
         * concerns.
         */
        public static class ListBean {
            private int id;
            private int groupId;
            private String typeName;//通知类型
            private String content;
            /**
             * Kept as a raw long: nothing in this class turns it into a date, and toString prints
             * the bare number.
             */
            private long createTime;
            private String groupName;
            /**
             * groupNum and groupImg, like groupName, describe the group rather than the notice.
             */
            private int groupNum;
            private String groupImg;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getGroupNum() {
                return groupNum;
            }

            public void setGroupNum(int groupNum) {
                this.groupNum = groupNum;
            }

            public String getGroupImg() {
                return groupImg;
            }

            public void setGroupImg(String groupImg) {
                this.groupImg = groupImg;
            }

            @Override
            public String toString() {
                return "ListBean{" +
                    "id=" + id +
                    ", groupId=" + groupId +
                    ", typeName=" + typeName +
                    ", content=" + content +
                    ", createTime=" + createTime +
                    ", groupName=" + groupName +
                    ", groupNum=" + groupNum +
                    ", groupImg=" + groupImg +
                    '}';
            }
        }
    }
}
