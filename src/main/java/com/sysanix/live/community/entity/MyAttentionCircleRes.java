/*
 * Holds the parsed reply for the list of followed circles: a status code, a message and a list of
 * circles, each with an id, a title and a logo, with the nested DataBean carrying one circle.
 */
package com.sysanix.live.community.entity;

import java.util.List;

/**
 * 我关注的圈子: {code, message, data:[{id, title, logo}]}.
 */
public class MyAttentionCircleRes {
    private int code;
    private String message;
    /**
     * Stays null until setData runs, so a caller must check it before iterating.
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

    /**
     * One followed circle, whose toString renders all three fields as one line of text.
     */
    public static class DataBean {
        private int id;//圈子id
        private String title;
        private String logo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Example: id 3, title abc and logo x.png print as DataBean{id=3, title='abc',
         * logo='x.png'}; a null title prints as title='null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", logo='" + logo + '\'' +
                    '}';
        }
    }
}
