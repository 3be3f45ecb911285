/*
 * Request body for the expert page header, with two ints, eid and type. Both read as 0 unless set.
 */
package com.sysanix.live.mine.expert.entity;

/**
 * 专家主页头部请求 (/tj/expert/home/head)
 */
public class ExpDetailReq {
    private int eid;
    private int type;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
