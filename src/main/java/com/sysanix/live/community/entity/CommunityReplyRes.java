/*
 * Maps a comment list response: a status code, a message and data holding the comments. Each
 * CommentsBean carries its post and circle, its author and reply target, its like and reply
 * counts, and a short list of ChildrenBean replies. Those replies carry only an id, the names, the
 * content and showReply.
 */
package com.sysanix.live.community.entity;

import java.util.List;

/**
 * 评论列表 (帖子评论、评论的回复、我的评论): {code, message, data:{comments}}.
 */
public class CommunityReplyRes {
    private int code;
    private String message;
    /**
     * Here data is one object wrapping the list, unlike CommunityAllRes, where data is the list
     * itself.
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

    public static class DataBean {
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * Comment extends this class, so any field added here also appears on Comment.
         */
        public static class CommentsBean {
            /**
             * A comment id, the kind that CommunityReplyReq.parentId takes.
             */
            private int id;//评论id
            private int postId;//帖子id
            private String postTitle;
            private int circleId;
            private String circleName;
            private String userName;
            private String userImg;
            private String toUserName;//被回复人
            /**
             * An int flag rather than a boolean, matching ChildrenBean.showReply.
             */
            private int showReply;//是否展示回复 0-不展示 1-展示
            private String content;
            /**
             * A preformatted time string that is shown as it comes; no time value is parsed here.
             */
            private String pushTimeStr;
            private int likeNum;
            /**
             * hasLike and likeNum are separate fields, and changing one does not update the other.
             */
            private int hasLike;//1 已点赞
            /**
             * Counted separately from children, which holds only the newest replies, so the two
             * sizes need not match.
             */
            private int replyNum;//回复数
            private List<ChildrenBean> children;//最新的回复

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public void setPostTitle(String postTitle) {
                this.postTitle = postTitle;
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

            public String getToUserName() {
                return toUserName;
            }

            public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
            }

            public int getShowReply() {
                return showReply;
            }

            public void setShowReply(int showReply) {
                this.showReply = showReply;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            /**
             * Returns the stored list itself, so changes the caller makes show up in this bean.
             */
            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * A trimmed reply shape with no avatar, time, like or count fields; showing those
             * needs the full CommentsBean form.
             */
            public static class ChildrenBean {
                private int id;
                private String userName;
                private String toUserName;//被回复人
                private String content;
                private int showReply;//是否展示回复 0-不展示 1-展示

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getToUserName() {
                    return toUserName;
                }

                public void setToUserName(String toUserName) {
                    this.toUserName = toUserName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getShowReply() {
                    return showReply;
                }

                public void setShowReply(int showReply) {
                    this.showReply = showReply;
                }
            }
        }
    }
}
