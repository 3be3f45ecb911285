/*
 * Holds one article-detail response: a status code, a message and a single DataBean with the
 * title, author, HTML content, creation time and a list of cover images.
 */
package com.sysanix.live.imformation.entity;

import java.util.List;

/**
 * 资讯详情 (/inform/info/detail): {code, message, data}; data.content is the HTML body.
 */
public class ImfoDetailRes {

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
        private String title;
        private String author;
        private String content;
        /**
         * createTime is kept as the raw string from the response; nothing here parses it or checks
         * its format.
         */
        private String createTime;
        /**
         * Cover images come as a list, so an article can carry several; check the size before
         * indexing, because nothing here guarantees an entry.
         */
        private List<String> cover;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<String> getCover() {
            return cover;
        }

        public void setCover(List<String> cover) {
            this.cover = cover;
        }
    }
}
