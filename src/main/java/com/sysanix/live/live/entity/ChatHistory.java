/*
 * One stored chat line: who sent it, their role and level, what they wrote and when.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 一条聊天历史 (list of /api/chat/page)
 */
public class ChatHistory extends BaseExtBean {

    /**
     * An int here, while Anchor keeps userId as a long.
     */
    private int userId;
    private String nickName;
    private int userType; // 1 普通用户，2 主播，3 房管
    private int level;
    private String content;
    /**
     * A long timestamp. Its unit is not fixed by this class.
     */
    private long sendTime;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

}
