/*
 * Plain request bean carrying a group member id and a message id, both 0 until set.
 */
package com.sysanix.live.group.entity;

public class FreshMsgReq {

    private int groupMemberId;
    private int msgId;

    public int getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(int groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
