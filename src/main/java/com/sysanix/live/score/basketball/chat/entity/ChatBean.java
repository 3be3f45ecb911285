package com.sysanix.live.score.basketball.chat.entity;

/**
 * The data of a chat room frame: sysType (ChatMsgType: 1 entered, 2 message, 3 muted, 4 room
 * closed), the sender and the text.
 */
public class ChatBean {
    /**
     * An int, so a frame without sysType reads as 0, which matches none of the four types.
     */
    private int sysType;
    /**
     * null when the frame lacks it; check before reading nickName.
     */
    private UserBean user;
    private String content;

    public int getSysType() {
        return sysType;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class UserBean {
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
