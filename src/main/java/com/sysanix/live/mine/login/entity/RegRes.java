/*
 * Holds the registration reply, which has only a status code and a message and no data part.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 注册 (/user/register): {code, message}
 */
public class RegRes {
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
