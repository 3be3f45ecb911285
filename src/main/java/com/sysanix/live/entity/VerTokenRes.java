/*
 * Carries the slider check reply as code, message and a nested DataBean holding one string, read
 * through getData().getChet(). Nothing here checks code or guards a null data before the token is
 * read.
 */
package com.sysanix.live.entity;

/**
 * 滑块验证结果：{code, message, data:{chet}}; chet is the verify token sent with the SMS code
 * request.
 */
public class VerTokenRes {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String chet;

        public String getChet() {
            return chet;
        }

        public void setChet(String chet) {
            this.chet = chet;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "chet='" + chet + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints code, the quoted message and the nested DataBean, whose own toString includes the
        // chet text. A null data prints as the word null.
        return "VerTokenRes{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
