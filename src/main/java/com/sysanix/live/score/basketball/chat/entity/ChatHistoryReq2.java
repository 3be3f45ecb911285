package com.sysanix.live.score.basketball.chat.entity;

/**
 * Request for the page of chat history before the message with the given id: ChatHistoryReq plus
 * the cursor id.
 */
public class ChatHistoryReq2 extends ChatHistoryReq {
    /**
     * Id of the oldest message already shown; the reply is the page before it.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
