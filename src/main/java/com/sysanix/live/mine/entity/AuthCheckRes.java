/*
 * Holds the response for the real-name verification status: an int code and a message around a
 * nested DataBean with the stored name and identity card string. Nothing in the class checks code.
 * data stays null when it is never set, so a reader must test it before use.
 */
package com.sysanix.live.mine.entity;

/**
 * 实名认证状态 (/user/center/real-name GET): {code, message, data:{realName, identityCard}}
 */
public class AuthCheckRes {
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
     * Nested payload. Both strings are null until set.
     */
    public static class DataBean {
        private String realName;
        private String identityCard;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }
    }
}
