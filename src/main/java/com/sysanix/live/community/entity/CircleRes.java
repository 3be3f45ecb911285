/*
 * Maps the circle detail response: a status code and a message around one Circle in data. Unlike
 * Circle, it is plain fields with no Parcelable support.
 */
package com.sysanix.live.community.entity;

/**
 * 圈子详情 (/inform/circle/detail/{id}): {code, message, data: Circle}.
 */
public class CircleRes {
    private int code;
    private String message;
    private Circle data;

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

    public Circle getData() {
        return data;
    }

    public void setData(Circle data) {
        this.data = data;
    }
}
