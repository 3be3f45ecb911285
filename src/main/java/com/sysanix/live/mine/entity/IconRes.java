/*
 * Response from the generic image upload: a code and message envelope whose nested DataBean holds
 * the url of the uploaded image. Both data and url stay null until set, so a reader of the url
 * must handle a null data first.
 */
package com.sysanix.live.mine.entity;

/**
 * 通用上传图片 (/user/common/upload): {code, message, data:{url}}
 */
public class IconRes {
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
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
