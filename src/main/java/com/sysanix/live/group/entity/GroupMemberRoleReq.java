/*
 * Carries one role change: the member id, the group it belongs to and the new roleType, using the
 * same codes as GroupMember.roleType.
 */
package com.sysanix.live.group.entity;

/**
 * 修改群成员角色 /chat/group/member/role：id 为群成员id，roleType 2管理员 3普通成员
 */
public class GroupMemberRoleReq {
    private int id;
    private int groupId;
    /**
     * If setRoleType is never called, 0 is what gets sent, and 0 matches no role code.
     */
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

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    @Override
    public String toString() {
        return "GroupMemberRoleReq{" +
            "id=" + id +
            ", groupId=" + groupId +
            ", roleType=" + roleType +
            '}';
    }
}
