package com.sysanix.live.commom;

import java.util.List;

/**
 * One page of a paged list in a reply's data: the rows of this page in list and the total row
 * count over all pages in total.
 */
public class PageResponse<T> {
    /**
     * total covers all pages, not just this one: with 45 rows at 20 per page, the third page holds
     * 5.
     */
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PageResponse{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
