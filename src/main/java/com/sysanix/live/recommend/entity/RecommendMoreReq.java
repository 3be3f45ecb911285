/*
 * Holds the paging request for further recommendation plans as plain mutable fields, one getter
 * and one setter each, with no defaults beyond Java's 0 for every int.
 */
package com.sysanix.live.recommend.entity;

/**
 * 更多方案请求 (/tj/expert/v2/more)
 */
public class RecommendMoreReq {
    private int eid;
    private int recId;
    /**
     * page and pageSize are sent as set; nothing here checks that either is positive, so an unset
     * pair goes out as 0 and 0.
     */
    private int page;
    private int pageSize;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getRecId() {
        return recId;
    }

    public void setRecId(int recId) {
        this.recId = recId;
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
