/*
 * Request body for an expert's plan list. eid picks the expert, history switches between ongoing
 * and past plans, and page with pageSize selects the slice; type is a further int. All five read
 * as 0 when unset, so an unset history asks for the ongoing plans.
 */
package com.sysanix.live.mine.expert.entity;

/**
 * 专家主页方案列表请求 (/tj/expert/home/rec); history 0 进行中, 1 历史
 */
public class ProjectIngReq {
    private int eid;
    private int history;
    private int page;
    private int pageSize;
    private int type;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
