/*
 * Overrides both roomId accessors to read and write this class's own roomId field.
 */
package com.sysanix.live.live.entity;

/**
 * @Description: 比赛推荐的比赛实体，和直播tab中recyclerView中多出自定义属性来表示已经预约
 */
public class RecommendMatch extends MatchBean {

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    private long roomId;
}
