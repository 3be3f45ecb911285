/*
 * Request parameters for a paged recommendation list: sport type, tab, page number and page size.
 * All are ints that default to 0 when unset.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

/**
 * 求经首页列表的请求
 */
public class RecommendMainReq {
    private int recType;//1 足球
    private int tabNum;//标签：1 关注，2 推荐，3 盈利率，4 命中率
    /**
     * No bounds are checked here, so a page or pageSize of 0 or below is kept unchanged.
     */
    private int page;
    private int pageSize;

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public int getTabNum() {
        return tabNum;
    }

    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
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
