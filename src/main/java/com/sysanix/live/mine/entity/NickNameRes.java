/*
 * Bare code-and-message response with no payload. The outcome of these calls can only be read from
 * code and message.
 */
package com.sysanix.live.mine.entity;

/**
 * 修改昵称 / 检查昵称 / 修改头像: {code, message}
 */
public class NickNameRes {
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
