package com.sysanix.live.score.basketball.chat.entity;

/**
 * Reply to sending a chat message: only the code and the message are read.
 */
public class ChatContent {
    /**
     * Success is judged from code alone; the sent message is not echoed back.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
