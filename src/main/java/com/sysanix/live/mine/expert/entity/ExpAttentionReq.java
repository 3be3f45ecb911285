/*
 * Request body to follow or unfollow an expert, with eid, the follow flag, an ip string and an os
 * int. No ranges are checked here, and every int field reads as 0 until set.
 */
package com.sysanix.live.mine.expert.entity;

/**
 * 关注专家请求 (/tj/expert/follow); follow 1 关注, 0 取消
 */
public class ExpAttentionReq {
    private int eid;
    private int follow;
    private String ip;
    private int os;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }
}
