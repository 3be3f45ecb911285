/*
 * Carries one page of the post feed: a status code, a message and a DataBean that wraps the paging
 * values maxTs and updateNum around a list of posts. Each PostListBean has the post fields of
 * PostDetailRes plus parentCircle and auditStatus, but no follow flag. Since maxTs from one page
 * goes into the next request, the caller has to keep it between calls. The classes hold no state
 * beyond their fields.
 */
package com.sysanix.live.community.entity;

import java.util.List;

/**
 * 帖子列表 (/inform/post/list/general, 我的帖子): {code, message, data:{maxTs, updateNum, postList}}.
 */
public class PostListRes {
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
     * Keeps the paging values together with the posts they belong to, so both are read from one
     * object.
     */
    public static class DataBean {
        /**
         * Held as a long, so values past the int limit of 2147483647 still fit.
         */
        private long maxTs;//本页最新帖子的时间戳，下次请求带上
        /**
         * 0 is also the int default, so a value of 0 cannot tell "no new posts" apart from "not
         * provided".
         */
        private int updateNum;//距上次访问新增的帖子数
        /**
         * Stays null until setPostList runs.
         */
        private List<PostListBean> postList;

        public long getMaxTs() {
            return maxTs;
        }

        public void setMaxTs(long maxTs) {
            this.maxTs = maxTs;
        }

        public int getUpdateNum() {
            return updateNum;
        }

        public void setUpdateNum(int updateNum) {
            this.updateNum = updateNum;
        }

        public List<PostListBean> getPostList() {
            return postList;
        }

        public void setPostList(List<PostListBean> postList) {
            this.postList = postList;
        }

        /**
         * One post in the feed. Its fields mirror PostDetailRes.DataBean, so a change to one post
         * shape may need the same change in the other.
         */
        public static class PostListBean {
            private int id;//帖子id
            private String title;
            private String content;
            private List<String> imageList;//图片地址
            private int circleId;//圈子id
            private String circleName;//圈子名称
            private String parentCircle;//上级圈子名称
            private String userName;
            private String userImg;//头像
            private String pushTimeStr;//发布时间，如“3分钟前”
            private int likeNum;
            /**
             * As in PostDetailRes, 1 marks a like; the default 0 reads as not liked.
             */
            private int hasLike;//1 已点赞
            private int commentNum;
            /**
             * Since 0 is also the int default, an entry that never had this value set reads as
             * pending.
             */
            private int auditStatus;//0 待审核，1 已上线，其他 审核不通过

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

            public String getParentCircle() {
                return parentCircle;
            }

            public void setParentCircle(String parentCircle) {
                this.parentCircle = parentCircle;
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

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }
        }
    }
}
