/*
 * Holds one text chat message: the sending user, the content and a send time kept as a long. The
 * message-type subclasses in this package add no fields and use these accessors as they are.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 普通的文本聊天消息
 */

public class TextChatMessage extends BaseExtBean {
    private ChatMessageUser user;
    private String content;
    private long sendTime;

    public ChatMessageUser getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setUser(ChatMessageUser user) {
        this.user = user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
