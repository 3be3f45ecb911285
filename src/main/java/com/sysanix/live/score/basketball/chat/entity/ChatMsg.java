package com.sysanix.live.score.basketball.chat.entity;

/**
 * A chat room socket frame. data is itself a JSON string (a ChatBean); the parsed bean is kept
 * in beanData.
 */
public class ChatMsg {
    private String data;
    /**
     * Not part of the frame JSON; it stays null until data is parsed a second time.
     */
    private ChatBean beanData;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ChatBean getBeanData() {
        return beanData;
    }

    public void setBeanData(ChatBean beanData) {
        this.beanData = beanData;
    }
}
