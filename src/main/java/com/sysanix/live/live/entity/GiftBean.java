/*
 * Plain data holder for one gift's settings: name, pop direction and timing, gold value, image,
 * style id and an enabled flag, with a toString for logging.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 礼物实体GiftBean
 */

public class GiftBean extends BaseExtBean {
    /**
     * id : 1
     * giftName : 礼物1
     * popDirection : 1
     * popTime : 1
     * keepTime : 1
     * gold : 10
     * img : xx.png
     * styleId : 1
     * isEnable : 1
     */

    private int id;
    private String giftName;
    /**
     * popDirection, popTime and keepTime are stored as given; no range or unit is checked here.
     */
    private int popDirection;
    private int popTime;
    private int keepTime;
    private int gold;
    private String img;
    /**
     * styleId is kept as a String while the other settings are ints, so compare it with equals
     * rather than ==.
     */
    private String styleId;
    /**
     * isEnable is an int flag rather than a boolean; nothing in this class interprets its values.
     */
    private int isEnable;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setPopDirection(int popDirection) {
        this.popDirection = popDirection;
    }

    public int getPopDirection() {
        return popDirection;
    }

    public void setPopTime(int popTime) {
        this.popTime = popTime;
    }

    public int getPopTime() {
        return popTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getIsEnable() {
        return isEnable;
    }

    /**
     * Lists every field in declaration order, with String fields single-quoted and ints bare; a
     * null name prints as giftName='null'.
     */
    @Override
    public String toString() {
        return "GiftBean{" +
                "id=" + id +
                ", giftName='" + giftName + '\'' +
                ", popDirection=" + popDirection +
                ", popTime=" + popTime +
                ", keepTime=" + keepTime +
                ", gold=" + gold +
                ", img='" + img + '\'' +
                ", styleId='" + styleId + '\'' +
                ", isEnable=" + isEnable +
                '}';
    }
}
