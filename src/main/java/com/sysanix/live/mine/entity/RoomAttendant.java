/*
 * Data for one room-manager entry: a long id, the nickname, the avatar url and the grant time as
 * an unparsed string. toString prints all four fields, so the avatar url appears wherever the
 * object is logged.
 */
package com.sysanix.live.mine.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 房管 (/api/manager/list)
 */
public class RoomAttendant extends BaseExtBean {
    private long id;
    private String nickName;
    private String headImg;
    private String createTime; // 授权时间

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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes. This makes an empty nickname print as
        // nickName='' and a missing one as nickName='null', so the two stay distinguishable.
        return "RoomAttendant{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
