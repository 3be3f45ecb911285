/*
 * Wraps one GroupMsg as data, its only field; getData returns null until setData is called, so
 * check it before unpacking.
 */
package com.sysanix.live.group.entity;

/**
 * 群组 socket 推送帧：{data: GroupMsg}
 */
public class GroupMsgRes {
    private GroupMsg data;

    public GroupMsg getData() {
        return data;
    }

    public void setData(GroupMsg data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GroupMsgRes{" +
            "data=" + data +
            '}';
    }
}
