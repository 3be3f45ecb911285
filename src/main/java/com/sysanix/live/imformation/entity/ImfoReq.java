/*
 * Request body for one page of articles in a column: a platform code, the column number and nested
 * paging parameters.
 */
package com.sysanix.live.imformation.entity;

/**
 * 资讯列表请求体: {platform, columnNo, pageParam:{pageNum, pageSize}}.
 */
public class ImfoReq {

    private int platform;
    private String columnNo;
    private PageParamBean pageParam;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getColumnNo() {
        return columnNo;
    }

    public void setColumnNo(String columnNo) {
        this.columnNo = columnNo;
    }

    public PageParamBean getPageParam() {
        return pageParam;
    }

    public void setPageParam(PageParamBean pageParam) {
        this.pageParam = pageParam;
    }

    /**
     * Neither value is validated here, so a zero or negative page number or page size reaches the
     * server unchanged.
     */
    public static class PageParamBean {
        private int pageNum;
        private int pageSize;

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
    }
}
