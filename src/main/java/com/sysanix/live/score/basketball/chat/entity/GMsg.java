/*
 * Flat bean with no logic: every field has a getter and setter and defaults to null or 0. Only
 * member lines fill groupId, memberId, name, role and icon, so code that draws a line should
 * branch on type first. It should then treat 0 ids and a null name or icon as absent.
 */
package com.sysanix.live.score.basketball.chat.entity;

/**
 * One line of a group chat: the message type (sysType), text, and for member messages the group,
 * member id, shown name, role and avatar.
 */
public class GMsg {
    private int type;
    private String content;
    private int groupId;
    private int memberId;
    private String name;
    private int role;
    /**
     * icon is a string as received; nothing here checks that it is present.
     */
    private String icon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
