/*
 * Request body with only the id of the group to join; groupId stays 0 until set, and toString
 * prints it.
 */
package com.sysanix.live.group.create.entity;

/**
 * 申请入群 /chat/group/member
 */
public class ApplyJoinReq {
    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "ApplyJoinReq{" +
            "groupId=" + groupId +
            '}';
    }
}
