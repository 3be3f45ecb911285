/*
 * Carries paging and the user for a recommendation request: pageNum and pageSize pick the page,
 * and userId identifies the user.
 */
package com.sysanix.live.group.entity;

/**
 * 推荐群组 /chat/group/tj，登录时带 userId
 */
public class GroupRecommendReq {
    private int pageNum;
    private int pageSize;
    /**
     * Left at 0 when setUserId is not called; nothing else here marks that no user was set.
     */
    private int userId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "GroupRecommendReq{" +
            "pageNum=" + pageNum +
            ", pageSize=" + pageSize +
            ", userId=" + userId +
            '}';
    }
}
