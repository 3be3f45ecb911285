/*
 * The sender of a chat message: id, nickname, role code and level.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 聊天消息的发送者
 */
public class ChatMessageUser extends BaseExtBean {

    private int userId;
    private String nickName;
    /**
     * Codes outside the three listed have no meaning defined here, and an unset field reads 0.
     */
    private int userType; // 1 普通用户，2 主播，3 房管
    private int level; // 用户等级

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
