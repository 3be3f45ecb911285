/*
 * Holds the parameters of a paged post-list query: channel and circle ids, chosen and follow
 * flags, ordering, page and page size, and two long timestamps. There are only getters and
 * setters, with no validation. Every field defaults to 0, so any filter not set is sent as 0.
 */
package com.sysanix.live.community.entity;

public class PostListReq {
    private int channelId;
    private int circleId;
    private int isChosen;
    private int isFollow;
    /**
     * These two are long, unlike the int fields, so they can hold values above the int maximum of
     * 2147483647.
     */
    private long lastVisitTime;
    private long maxTs;
    private int order;
    /**
     * page and pageSize are not checked, so zero or negative values pass through unchanged.
     */
    private int page;
    private int pageSize;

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

    public int getIsChosen() {
        return isChosen;
    }

    public void setIsChosen(int isChosen) {
        this.isChosen = isChosen;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public long getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public long getMaxTs() {
        return maxTs;
    }

    public void setMaxTs(long maxTs) {
        this.maxTs = maxTs;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
