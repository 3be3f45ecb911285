/*
 * Response envelope for calls whose data is a single string rather than an object. data stays null
 * when absent, so code should be checked before data is used.
 */
package com.sysanix.live.mine.entity;

/**
 * Envelope whose data is a plain string: {code, message, data}
 */
public class ResString {
    private int code;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
