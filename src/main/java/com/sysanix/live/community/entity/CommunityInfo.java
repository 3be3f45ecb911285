package com.sysanix.live.community.entity;

/**
 * 社区帖子: the post as the lists send it (PostListRes.DataBean.PostListBean).
 */
public class CommunityInfo extends PostListRes.DataBean.PostListBean {
}
