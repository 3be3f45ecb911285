/*
 * Response wrapper for the user's joined groups: a status code and message around a list of
 * per-group rows. Each row holds the group's ids, name, image and description, a preview of its
 * latest message, an unread counter and a last message id. Nothing is computed; there are only
 * getters, setters and toString.
 */
package com.sysanix.live.group.create.entity;

import java.util.List;

/**
 * 用户加入的群组 /chat/group/join：{code, message, data:[...]}；content/userName 为最后一条消息
 */
public class GroupHasJoinRes {
    private int code;
    private String message;
    /**
     * Null when the response has no data, so callers should check getData() before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed through the list's toString, which calls each row's toString in turn, so
        // one log line holds every group.
        return "GroupHasJoinRes{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }

    public static class DataBean {
        /**
         * Unset fields keep Java defaults, 0 for ints and null for strings, so an absent groupNum
         * or offlineCount can't be told from a real 0.
         */
        private int id;
        private int groupNum;
        private String groupName;
        private String groupImg;
        private String desc;
        private String userName;
        private String content;
        private int offlineCount;//未读消息数
        private int lastMsgId;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getOfflineCount() {
            return offlineCount;
        }

        public void setOfflineCount(int offlineCount) {
            this.offlineCount = offlineCount;
        }

        public int getLastMsgId() {
            return lastMsgId;
        }

        public void setLastMsgId(int lastMsgId) {
            this.lastMsgId = lastMsgId;
        }

        /**
         * Strings are joined as they are, so an unset name or message preview prints as null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                "id=" + id +
                ", groupNum=" + groupNum +
                ", groupName=" + groupName +
                ", groupImg=" + groupImg +
                ", desc=" + desc +
                ", userName=" + userName +
                ", content=" + content +
                ", offlineCount=" + offlineCount +
                ", lastMsgId=" + lastMsgId +
                '}';
        }
    }
}
