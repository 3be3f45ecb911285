/*
 * Maps the result of a member action: code and message come from the server, and data is the
 * boolean outcome.
 */
package com.sysanix.live.group.entity;

/**
 * 群成员操作的结果：{code, message, data:true|false}
 */
public class UserSilentRes {
    private int code;
    private String message;
    /**
     * A primitive boolean, so a body without data reads as false, the same value a reported
     * failure gives.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UserSilentRes{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }
}
