/*
 * Plain holder for a reply whose data is a single flag; code, message and data each have a plain
 * getter and setter.
 */
package com.sysanix.live.score.settings.entity;

/**
 * 只返回成功与否的接口：{code, message, data:true|false}
 */
public class ResTrue {
    private int code;
    private String message;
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

    /**
     * A boolean defaults to false, so a reply that never set data reads as not successful.
     */
    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Unlike the other fields, message is printed without quotes, so a null message shows as
        // message=null.
        return "ResTrue{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }
}
