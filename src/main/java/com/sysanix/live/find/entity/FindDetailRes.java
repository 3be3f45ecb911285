/*
 * Models one post reply as a three-level tree: the post in DataBean, its comments in
 * CommentListBean and their replies in ChildListBean. The lower two levels share nickname, avatar,
 * content and createTime string fields. Only the post carries a title, images and counters.
 * Replies hold no further list, so nesting stops two levels below the post. None of these classes
 * defines toString, so logging an instance prints the default class-and-hash form.
 */
package com.sysanix.live.find.entity;

import java.util.List;

/**
 * 发现 帖子详情 (/user/post/getPostById): {code, message, data: post with commentList}.
 */
public class FindDetailRes {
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

    /**
     * Unlike the list entry in FindListRes, this form of the post adds commentList, so one reply
     * gives both the post and its comments.
     */
    public static class DataBean {
        private int id;//帖子id
        private int userId;//发帖人id
        private String userName;
        private String userImg;
        private String title;
        private String content;
        /**
         * Image addresses as plain strings. The list stays null when unset, so callers guard
         * against null before iterating or reading its size.
         */
        private List<String> imageList;
        private String createTime;//yyyy-MM-dd HH:mm:ss
        private int likeNum;
        /**
         * Stored exactly as given. Nothing ties it to commentList.size(), so the two numbers can
         * differ, and neither is recomputed here.
         */
        private int commentNum;
        /**
         * Null when unset, which is distinct from an empty list. Only top-level comments are held
         * here; replies live inside each entry's childList.
         */
        private List<CommentListBean> commentList;//评论

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * A top-level comment. It carries a nickname but no author id, unlike the post, which has
         * both userId and userName.
         */
        public static class CommentListBean {
            private int id;//评论id
            private String nickName;
            private String userImg;
            private String content;
            private String createTime;//yyyy-MM-dd HH:mm:ss
            /**
             * Replies to this comment, null when unset. A reply has no childList of its own, so
             * these classes cannot represent a reply to a reply.
             */
            private List<ChildListBean> childList;//回复

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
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

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public void setChildList(List<ChildListBean> childList) {
                this.childList = childList;
            }

            /**
             * One reply: the same five fields as a comment minus childList, with no field naming
             * the comment or user it answers. Its position inside childList is its only link to
             * its comment.
             */
            public static class ChildListBean {
                private int id;
                private String nickName;
                private String userImg;
                private String content;
                /**
                 * Unlike the post and comment createTime fields, this one has no format note. It
                 * is held as a string and never parsed by these classes.
                 */
                private String createTime;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getUserImg() {
                    return userImg;
                }

                public void setUserImg(String userImg) {
                    this.userImg = userImg;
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
            }
        }
    }
}
