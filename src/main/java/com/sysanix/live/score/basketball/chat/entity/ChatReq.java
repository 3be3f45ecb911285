/*
 * Flat mutable bean with one getter and one setter per field and no logic. Unset strings stay null
 * and unset ints stay 0, so a caller must set every field a given call needs before sending it.
 */
package com.sysanix.live.score.basketball.chat.entity;

/**
 * Body of the welcome and send requests of a match chat room.
 */
public class ChatReq {
    private String token;
    private int matchId;
    /**
     * platform is an int code with no values defined here; it is stored and sent as set.
     */
    private int platform;
    private String content;
    private String channel;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
