/*
 * Response for the phone change and real-name submission, with data as a primitive int. An absent
 * data reads as 0, which cannot be told apart from an explicit 0, so only the value 1 shows
 * success.
 */
package com.sysanix.live.mine.entity;

/**
 * 修改手机号 / 实名认证: {code, message, data}; data 1 means done
 */
public class UpdatePhoneRes {
    private int code;
    private String message;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
