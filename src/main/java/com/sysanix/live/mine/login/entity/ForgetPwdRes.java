/*
 * Holds the password recovery reply: only a status code and a message, with no data part.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 找回密码 (/user/center/retrievePassword): {code, message}
 */
public class ForgetPwdRes {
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
