package com.sysanix.live.community.entity;

/**
 * 社区评论: the comment as the lists send it (CommunityReplyRes.DataBean.CommentsBean).
 */
public class Comment extends CommunityReplyRes.DataBean.CommentsBean {
}
