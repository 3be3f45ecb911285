/*
 * Request body for real-name verification, carrying a name and an ID card string. No validation
 * happens here.
 */
package com.sysanix.live.mine.entity;

/**
 * 实名认证请求 (/user/center/real-name)
 */
public class AuthReq {
    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
