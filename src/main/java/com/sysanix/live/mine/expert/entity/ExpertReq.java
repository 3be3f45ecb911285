/*
 * Request body for the paged expert list. follow narrows the list, and page with pageSize selects
 * the slice. All three are ints that read as 0 until set, and nothing here fixes whether page
 * counts from 0 or 1.
 */
package com.sysanix.live.mine.expert.entity;

/**
 * 专家列表请求 (/tj/expert/list); follow 1 lists only the followed experts
 */
public class ExpertReq {
    private int follow;
    private int page;
    private int pageSize;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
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
