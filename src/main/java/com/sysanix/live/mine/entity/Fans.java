/*
 * Data for one fan row, read by FansViewBinder. headImg feeds the avatar loader, level picks the
 * icon through Utils.getLevelIconId, and createTime goes unparsed into the follow-date text. level
 * is a primitive int, so an unset level reads as 0 rather than null.
 */
package com.sysanix.live.mine.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 粉丝 (/api/attention/pageFans)
 */
public class Fans extends BaseExtBean {
    private String nickName;
    private String headImg;
    private int level;
    private String createTime; // 关注时间

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
