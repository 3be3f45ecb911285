/*
 * Pairs a list of GroupMember with a separate count of ordinary members; the count is set on its
 * own and nothing here derives it from the list.
 */
package com.sysanix.live.group.entity;

import java.util.List;

/**
 * 群成员页头部的一组：群主和管理员，以及普通成员的人数
 */
public class GroupMemberChild {
    /**
     * Null until setList is called; getList hands back the same reference that was set.
     */
    private List<GroupMember> list;
    private int normalMemberCount;

    public List<GroupMember> getList() {
        return list;
    }

    public void setList(List<GroupMember> list) {
        this.list = list;
    }

    public int getNormalMemberCount() {
        return normalMemberCount;
    }

    public void setNormalMemberCount(int normalMemberCount) {
        this.normalMemberCount = normalMemberCount;
    }

    @Override
    public String toString() {
        return "GroupMemberChild{" +
            "list=" + list +
            ", normalMemberCount=" + normalMemberCount +
            '}';
    }
}
