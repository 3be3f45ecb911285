/*
 * Carries one comment or reply: the target post id, its text and, for a reply, the id of the
 * comment it answers.
 */
package com.sysanix.live.community.entity;

/**
 * 评论/回复的请求体; parentId is left out (null) for a top-level comment.
 */
public class CommunityReplyReq {
    /**
     * A boxed Integer so it can stay null; an int would default to 0.
     */
    private Integer parentId;//被回复的评论id
    private int postId;
    private String content;

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
