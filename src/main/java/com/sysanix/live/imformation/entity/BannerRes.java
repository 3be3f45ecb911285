/*
 * Holds one banner-list response: a status code, a message and a list of items. Each item names an
 * image, an optional background colour and where a tap leads. Banner extends this class, so both
 * banner endpoints share the same DataBean and toString output.
 */
package com.sysanix.live.imformation.entity;

import java.util.List;

/**
 * 广告图列表 (/inform/advert/v2/banner, /inform/advert/v2/adv): {code, message, data:[...]}.
 */
public class BannerRes {

    private int code;
    private String message;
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
     * An item has two image fields, bannerImg and imgPath. Which one is filled depends on the
     * endpoint, so readers must use the field that belongs to their source.
     */
    public static class DataBean {
        private String title;
        private String bannerImg;//图片地址
        /**
         * 图片地址 in the first banner list (/inform/advert/banner, see Banner).
         */
        private String imgPath;
        private String backgroundColor;//背景色，如 #1B2A4A
        /**
         * jumpType selects which link fields apply: 1 pairs innerPageId with targetId, and 2 uses
         * outerLink. No code in this class ties landingUrl to either value.
         */
        private int jumpType;//1：内链；2：外链
        private int innerPageId;//内链页面编号
        private String targetId;//内链目标id
        private String outerLink;//外链地址
        private String landingUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public int getInnerPageId() {
            return innerPageId;
        }

        public void setInnerPageId(int innerPageId) {
            this.innerPageId = innerPageId;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getOuterLink() {
            return outerLink;
        }

        public void setOuterLink(String outerLink) {
            this.outerLink = outerLink;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public void setLandingUrl(String landingUrl) {
            this.landingUrl = landingUrl;
        }

        /**
         * Lists every field; missing strings print as "null" through string concatenation, so the
         * output stays usable for logging partly filled items.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "title='" + title + '\'' +
                    ", bannerImg='" + bannerImg + '\'' +
                    ", imgPath='" + imgPath + '\'' +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    ", jumpType=" + jumpType +
                    ", innerPageId=" + innerPageId +
                    ", targetId='" + targetId + '\'' +
                    ", outerLink='" + outerLink + '\'' +
                    ", landingUrl='" + landingUrl + '\'' +
                    '}';
        }
    }
}
