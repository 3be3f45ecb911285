/*
 * Holds the login reply: a status code, a message and a data part whose only field is the token.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 登录 (/user/login): {code, message, data:{token}}
 */
public class LoginRes {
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

    /**
     * data and token are both null when never set, so check both before reading the token.
     */
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
