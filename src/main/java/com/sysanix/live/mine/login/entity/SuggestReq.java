/*
 * Carries the feedback request body: the text, a contact, the image list, a numeric type and the
 * platform as a string.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 用户反馈 (/inform/feedback/add); img holds the uploaded image urls joined by ","
 */
public class SuggestReq {
    private String content;
    private String contactWay;
    /**
     * Several urls share one string, for example "a,b" for two images; this class does no joining
     * or splitting itself.
     */
    private String img;
    private int type;
    private String platform;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
