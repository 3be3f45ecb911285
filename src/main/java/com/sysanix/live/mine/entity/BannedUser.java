/*
 * Data for one banned-user row, read by BannedUserViewBinder for the avatar, nickname and ban
 * time. id is a primitive long, so an unset id reads as 0. createTime is passed straight into the
 * formatted date text, so its format is whatever the response sends.
 */
package com.sysanix.live.mine.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 禁言用户 (/api/forbid/list)
 */
public class BannedUser extends BaseExtBean {
    private long id;
    private String nickName;
    private String headImg;
    private String createTime; // 禁言时间

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
