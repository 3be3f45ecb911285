/*
 * Request body for one article's detail: the numeric article id and a user id string.
 */
package com.sysanix.live.imformation.entity;

/**
 * 资讯详情请求体: {id, userId}; userId carries the device IMEI.
 */
public class ImfoDetialReq {

    private int id;
    private String userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
