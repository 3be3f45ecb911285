/*
 * Request body for a new group: a name and description, which stay null until set, and the linked
 * match id, which stays 0 when never set. It has plain accessors only, and toString prints all
 * three fields, with nulls as the text null.
 */
package com.sysanix.live.group.create.entity;

/**
 * 创建群组 POST /chat/group：matchId 为群组话题对应的比赛，未选为0
 */
public class CreateGroupReq {
    private String groupName;
    private String desc;
    private int matchId;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    @Override
    public String toString() {
        return "CreateGroupReq{" +
            "groupName=" + groupName +
            ", desc=" + desc +
            ", matchId=" + matchId +
            '}';
    }
}
