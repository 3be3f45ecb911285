/*
 * Request body of two ints, the group id and an action type. Both stay 0 until set, and 0 is
 * neither 1 nor 3, so type must always be set.
 */
package com.sysanix.live.group.entity;

/**
 * 全体禁言 /chat/group/stop-speak：id 为群id，type 1 开启 3 取消
 */
public class AllSilentReq {
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AllSilentReq{" +
            "id=" + id +
            ", type=" + type +
            '}';
    }
}
