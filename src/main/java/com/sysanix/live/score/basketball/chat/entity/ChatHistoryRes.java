/*
 * Response body for a page of chat history: a status code, a message and a list of stored rows,
 * all mutable with no logic. Each row's id is a number a caller can pass back in ChatHistoryReq2
 * to ask for the messages before it.
 */
package com.sysanix.live.score.basketball.chat.entity;

import java.util.List;

/**
 * Chat history response: a page of messages, oldest first.
 */
public class ChatHistoryRes {
    private int code;
    private String message;
    /**
     * data stays null when the field is absent, so callers should treat null and an empty list
     * alike before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One stored message: its id (the paging cursor), the sender and the text as shown.
     */
    public static class DataBean {
        /**
         * id defaults to 0 when missing, which would not point at any real message as a cursor.
         */
        private int id;
        private String userName;
        /**
         * The text is held exactly as received; nothing here formats or escapes it.
         */
        private String statementLater;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getStatementLater() {
            return statementLater;
        }

        public void setStatementLater(String statementLater) {
            this.statementLater = statementLater;
        }
    }
}
