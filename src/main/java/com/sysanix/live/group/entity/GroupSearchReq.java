/*
 * Holds one search query with paging; pageNum and pageSize are 0 unless set, and query is a free
 * String, so a group number is sent as text.
 */
package com.sysanix.live.group.entity;

/**
 * 搜索群组 POST /chat/group/query：query 为群号或群名称
 */
public class GroupSearchReq {
    private int pageNum;
    private int pageSize;
    /**
     * Null until setQuery is called; toString then prints query=null.
     */
    private String query;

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

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "GroupSearchReq{" +
            "pageNum=" + pageNum +
            ", pageSize=" + pageSize +
            ", query=" + query +
            '}';
    }
}
