/*
 * Carries one action applied to several members of a group at once: groupId picks the group, ids
 * lists the member ids and type picks the action.
 */
package com.sysanix.live.group.entity;

import java.util.List;

/**
 * 群成员操作 /chat/group/member/action：ids 为群成员id，type 取 GroupActionEnum 的 key
 */
public class UserSilentReq {
    private int groupId;
    /**
     * A list, so a single request covers many members; it is null until setIds is called.
     */
    private List<Integer> ids;
    private int type;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "UserSilentReq{" +
            "groupId=" + groupId +
            ", ids=" + ids +
            ", type=" + type +
            '}';
    }
}
