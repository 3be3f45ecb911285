/*
 * Response wrapper for one page of group chat history: a status code and message around a data
 * object whose list holds one entry per message. Each entry identifies the message, its group, the
 * sending member and user, the user's name and the text, and carries two int codes for system type
 * and role. Only accessors and nested toString exist.
 */
package com.sysanix.live.group.entity;

import java.util.List;

/**
 * 群聊历史 GET /chat/group-msg/?groupId=&msgId=：{code, message, data:{list}}，list 新的在前
 */
public class GroupChatHistory {
    private int code;
    private String message;
    /**
     * data and data's list can each be null when the response lacks them, so check both before
     * reading entries.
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
        return "GroupChatHistory{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }

    public static class DataBean {
        /**
         * Because the list is newest first, index 0 holds the latest message of the page and the
         * last index holds the oldest.
         */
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
            private int id;
            private int groupId;
            /**
             * groupMemberId and userId are separate ints; both read 0 when the entry lacks them.
             */
            private int groupMemberId;
            private int userId;
            private String userName;
            private String content;
            /**
             * sysType and roleType are raw int codes with no constants in this class; an absent
             * code reads as 0.
             */
            private int sysType;
            private int roleType;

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

            public int getGroupMemberId() {
                return groupMemberId;
            }

            public void setGroupMemberId(int groupMemberId) {
                this.groupMemberId = groupMemberId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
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

            public int getSysType() {
                return sysType;
            }

            public void setSysType(int sysType) {
                this.sysType = sysType;
            }

            public int getRoleType() {
                return roleType;
            }

            public void setRoleType(int roleType) {
                this.roleType = roleType;
            }

            @Override
            public String toString() {
                // content is printed in full, so logging a page prints every message text.
                return "ListBean{" +
                    "id=" + id +
                    ", groupId=" + groupId +
                    ", groupMemberId=" + groupMemberId +
                    ", userId=" + userId +
                    ", userName=" + userName +
                    ", content=" + content +
                    ", sysType=" + sysType +
                    ", roleType=" + roleType +
                    '}';
            }
        }
    }
}
