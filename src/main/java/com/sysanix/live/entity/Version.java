/*
 * Carries the version check reply as code, message and a nested DataBean with one string, read
 * through getData().getDownloadUrl(). The class does no emptiness test itself, so a caller checks
 * both a null data and the string.
 */
package com.sysanix.live.entity;

/**
 * 版本检查：{code, message, data:{downloadUrl}}; an empty downloadUrl means no newer version.
 */
public class Version {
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
        /**
         * Null when nothing sets it, which is distinct from the empty string. A check that only
         * compares against an empty string treats null differently.
         */
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "downloadUrl='" + downloadUrl + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "Version{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
