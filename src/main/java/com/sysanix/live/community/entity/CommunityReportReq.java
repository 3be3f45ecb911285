/*
 * Carries a report or shield action on a post: the post id, the kind of target and the reason, all
 * as plain ints.
 */
package com.sysanix.live.community.entity;

/**
 * 举报/屏蔽帖子的请求体 (/inform/post/shield).
 */
public class CommunityReportReq {
    private int postId;
    private int actionType;//操作对象类型
    /**
     * The codes pass through unchecked; the setters accept any int.
     */
    private int reason;//举报原因

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
