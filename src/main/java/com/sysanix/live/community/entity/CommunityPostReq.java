/*
 * Carries the fields of a new post: the channel and circle ids as ints and the title and content
 * as strings, with no checks in the setters.
 */
package com.sysanix.live.community.entity;

/**
 * 发帖的请求体 (/inform/post/addSave).
 */
public class CommunityPostReq {
    private int channelId;
    /**
     * Because it is an int, an unset id is 0, not null, unlike CommunityReplyReq.parentId.
     */
    private int circleId;
    private String title;
    private String content;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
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
}
