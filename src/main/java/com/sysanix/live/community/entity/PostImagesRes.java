/*
 * Holds the reply to a post image upload: a status code, a message and a list whose entries each
 * carry one image address in src.
 */
package com.sysanix.live.community.entity;

import java.util.List;

/**
 * 帖子图片上传 (/inform/post/addPic): {code, message, data:[{src}]}.
 */
public class PostImagesRes {
    private int code;
    private String message;
    /**
     * Stays null until setData runs; each entry holds only src, in the order the list was set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String src;//上传后的图片地址

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
