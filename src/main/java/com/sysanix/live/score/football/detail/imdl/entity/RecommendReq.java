/*
 * Request parameters for one match's recommendation page: match id, sport type, sort order, page
 * and page size. Each is a plain int with a matching getter and setter.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

/**
 * 比赛详情“求经”页的请求
 */
public class RecommendReq {
    /**
     * Left unset, matchId is 0, and nothing here stops such a request from being built.
     */
    private int matchId;
    private int type;//1 足球
    private int orderBy;//排序方式
    private int page;
    private int pageSize;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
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
