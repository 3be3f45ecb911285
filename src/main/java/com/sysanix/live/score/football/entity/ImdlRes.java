/*
 * Wraps a parsed response for the football live or schedule list: a message, a code, and a
 * FbMatchViewRes payload in data that stays null unless set.
 */
package com.sysanix.live.score.football.entity;

/**
 * 足球即时/赛程列表：{code, message, data: FbMatchViewRes}
 */
public class ImdlRes {
    private String message;
    private int code;
    private FbMatchViewRes data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FbMatchViewRes getData() {
        return data;
    }

    public void setData(FbMatchViewRes data) {
        this.data = data;
    }
}
