/*
 * Data for one gift pop-up: who sent which gift, the verb shown, the side it slides in from, and
 * how long it animates and stays.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 礼物动画消息：由 G01 聊天消息和本地礼物信息组成
 */
public class GiftMessageBean extends BaseExtBean {

    private int id; // 礼物id
    private int userId; // 送礼用户id
    /**
     * The sender's nickname as text. userId is the numeric id of the same sender.
     */
    private String user; // 送礼用户昵称
    private String giftName;
    private String giftUrl;
    /**
     * A string holding the numeric code. "1" and "2" pick their verbs, and any other value,
     * including null, falls back to the default verb.
     */
    private String action; // 动作：1 召唤，2 赠送，其他 发送
    /**
     * Only 1 means the left side. The unset value 0 therefore pops from the right.
     */
    private int popDirection; // 1 从左边弹出，其他 从右边
    /**
     * Both durations are in milliseconds. With 300 and 2000, the gift slides in over 0.3 s and
     * stays 2 s.
     */
    private int showAnimTime; // 弹出动画时长(ms)
    private int stayTime; // 停留时长(ms)

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getPopDirection() {
        return popDirection;
    }

    public void setPopDirection(int popDirection) {
        this.popDirection = popDirection;
    }

    public int getShowAnimTime() {
        return showAnimTime;
    }

    public void setShowAnimTime(int showAnimTime) {
        this.showAnimTime = showAnimTime;
    }

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    @Override
    public String toString() {
        // Quotes the string fields, so an empty name shows as '' and a missing one as 'null'.
        return "GiftMessageBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", user='" + user + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", action='" + action + '\'' +
                ", popDirection=" + popDirection +
                ", showAnimTime=" + showAnimTime +
                ", stayTime=" + stayTime +
                '}';
    }
}
