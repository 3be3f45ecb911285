/*
 * Request body of two ints, the group id and a type code. Both stay 0 until set, so the caller
 * must set type, and toString prints both.
 */
package com.sysanix.live.group.entity;

/**
 * 解散群 /chat/group/dismiss：id 为群id，type 2
 */
public class BreakGroupReq {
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
        return "BreakGroupReq{" +
            "id=" + id +
            ", type=" + type +
            '}';
    }
}
