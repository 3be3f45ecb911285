/*
 * Holds the dynamic key reply: a status code, a message and a data part carrying a key and an iv
 * as strings.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 动态加密key (/user/key/getDynamicKey): {code, message, data:{key, iv}}
 */
public class KeyRes {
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
     * Key and iv arrive as text; the iv is what LoginReq and RegReq carry back beside the password
     * encrypted with this key.
     */
    public static class DataBean {
        private String key;
        private String iv;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getIv() {
            return iv;
        }

        public void setIv(String iv) {
            this.iv = iv;
        }
    }
}
