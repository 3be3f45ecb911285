/*
 * Holds one chat message decoded from a group socket frame, where GroupMsgRes wraps it as data.
 * The sender appears in three forms: groupMemberId for the membership, userId for the account, and
 * a display name and icon carried inside the message itself; roleType uses the same codes as
 * GroupMember. sysType sets the kind of message, and msgType gives the detail for group actions.
 */
package com.sysanix.live.group.entity;

/**
 * 一条群聊消息，群组 socket 推送帧的 data。
 * sysType 1 系统消息，2 用户消息，3 群组操作（msgType 为 GroupActionEnum 的 key）。
 */
public class GroupMsg {
    /**
     * A boxed Long, so it stays null when a frame carries no id, unlike the int fields, which fall
     * back to 0.
     */
    private Long id;
    private int groupId;
    private int groupMemberId;
    private int userId;
    private String userName;
    private String userIcon;
    private String content;
    /**
     * Boxed, so a missing msgType is null rather than 0; unboxing it into an int without a null
     * check throws NullPointerException.
     */
    private Integer msgType;
    /**
     * A missing sysType reads as 0, which is none of the three codes listed for this class.
     */
    private int sysType;
    private int roleType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(int groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public int getSysType() {
        return sysType;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    @Override
    public String toString() {
        return "GroupMsg{" +
            "id=" + id +
            ", groupId=" + groupId +
            ", groupMemberId=" + groupMemberId +
            ", userId=" + userId +
            ", userName=" + userName +
            ", userIcon=" + userIcon +
            ", content=" + content +
            ", msgType=" + msgType +
            ", sysType=" + sysType +
            ", roleType=" + roleType +
            '}';
    }
}
