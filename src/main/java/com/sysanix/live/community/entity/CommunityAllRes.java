/*
 * Maps the response that lists circle sections: a status code, a message and a list of sections,
 * each with its id, its title and the Circle objects under it.
 */
package com.sysanix.live.community.entity;

import java.util.List;

/**
 * 圈子分栏及其圈子: {code, message, data:[{title, children:[Circle]}]}; index 0 is the circles the user follows.
 */
public class CommunityAllRes {
    private int code;
    private String message;
    /**
     * The getter and setter pass the list reference through without copying it.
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
        private int id;//分栏id
        private String title;
        /**
         * Reuses Circle, so any entry can be passed on as a Parcelable extra as it is.
         */
        private List<Circle> children;//分栏下的圈子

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

        public List<Circle> getChildren() {
            return children;
        }

        public void setChildren(List<Circle> children) {
            this.children = children;
        }
    }
}
