/*
 * Request body for sending one group chat message: the text, the target group by both id and
 * number, a message type, a platform code, and the sender's id and name. All seven fields have
 * plain accessors. Unset ints read 0 and unset strings read null, and toString prints every field.
 */
package com.sysanix.live.group.entity;

/**
 * 发送群聊消息 POST /chat/group-msg/
 */
public class GroupChatReq {
    private String content;
    private int groupId;
    private int groupNum;
    /**
     * msgType and platform are raw ints with no constants in this class, so callers pick the
     * codes.
     */
    private int msgType;
    private int platform;
    private int userId;
    private String userName;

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

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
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

    @Override
    public String toString() {
        return "GroupChatReq{" +
            "content=" + content +
            ", groupId=" + groupId +
            ", groupNum=" + groupNum +
            ", msgType=" + msgType +
            ", platform=" + platform +
            ", userId=" + userId +
            ", userName=" + userName +
            '}';
    }
}
