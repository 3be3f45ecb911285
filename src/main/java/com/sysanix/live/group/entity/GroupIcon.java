/*
 * Response wrapper with a code, a message and a data map from member user id to avatar string.
 * Keys are Integer, so look up with a boxed int, not a String. data is null when absent, so check
 * getData() first.
 */
package com.sysanix.live.group.entity;

import java.util.Map;

/**
 * 群成员头像 /chat/group/member/groupId?groupId=：data 为 userId → 头像地址
 */
public class GroupIcon {
    private int code;
    private String message;
    private Map<Integer, String> data;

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

    public Map<Integer, String> getData() {
        return data;
    }

    public void setData(Map<Integer, String> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GroupIcon{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }
}
