package com.sysanix.live.score.basketball.chat.entity;

/**
 * Request for the page of chat history before the message with the given id.
 */
public class ChatHistoryReq2 {
    private int matchId;
    private int id;
    private int pageSize;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
