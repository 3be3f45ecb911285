/*
 * Maps the member-list response: code and message report the outcome, and data.list carries the
 * GroupMember rows that are then indexed by nickname.
 */
package com.sysanix.live.group.entity;

import java.util.List;

/**
 * 群成员列表 /chat/group/member/list?groupId=：{code, message, data:{list}}
 */
public class GroupMemberRes {
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so getData().getList() needs a null check on data first.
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
        return "GroupMemberRes{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }

    /**
     * Static, so it can be constructed with no enclosing GroupMemberRes instance; its list is null
     * until setList is called.
     */
    public static class DataBean {
        private List<GroupMember> list;

        public List<GroupMember> getList() {
            return list;
        }

        public void setList(List<GroupMember> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "list=" + list +
                '}';
        }
    }
}
