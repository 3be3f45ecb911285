/*
 * Carries the reply for a single post's detail: a status code, a message and one DataBean with the
 * post's text, images, circle, author and counters. Unlike PostListRes, data here is one object
 * rather than a page of posts, and it has no audit status or parent circle name but does have a
 * follow flag. The int flags use the convention shown on follow and hasLike, where 1 means set.
 * Every field is a plain holder with no checks or derived values.
 */
package com.sysanix.live.community.entity;

import java.util.List;

/**
 * 帖子详情 (/inform/post/detail/{id}): {code, message, data}.
 */
public class PostDetailRes {
    private int code;
    private String message;
    /**
     * Stays null until setData runs.
     */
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
     * One post as shown on its detail page; the fields are independent, and no setter updates any
     * other field.
     */
    public static class DataBean {
        private int id;//帖子id
        private String title;
        private String content;
        /**
         * Null if never set, which differs from an empty list, so code that shows images has to
         * handle both cases.
         */
        private List<String> imageList;
        private int circleId;
        private String circleName;
        private int follow;//是否关注圈子 1 已关注
        private String userName;
        private String userImg;
        /**
         * Kept as display text rather than a timestamp, so nothing here can sort by it or
         * recompute it.
         */
        private String pushTimeStr;
        /**
         * likeNum and hasLike are separate values; setting one through its setter does not change
         * the other.
         */
        private int likeNum;
        /**
         * Stored as an int rather than a boolean, so values other than 0 and 1 pass through
         * unchanged.
         */
        private int hasLike;//1 已点赞
        /**
         * Reads 0 when the value was never set.
         */
        private int commentNum;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public int getCircleId() {
            return circleId;
        }

        public void setCircleId(int circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getPushTimeStr() {
            return pushTimeStr;
        }

        public void setPushTimeStr(String pushTimeStr) {
            this.pushTimeStr = pushTimeStr;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getHasLike() {
            return hasLike;
        }

        public void setHasLike(int hasLike) {
            this.hasLike = hasLike;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }
    }
}
