/*
 * Adds a RoomAttendant list to BaseExtBean's fields, reachable as a public field or through its
 * accessors.
 */
package com.sysanix.live.mine.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

import java.util.List;

public class RoomAttendantResponse extends BaseExtBean {
    public List<RoomAttendant> list;

    public List<RoomAttendant> getList() {
        return list;
    }

    public void setList(List<RoomAttendant> list) {
        this.list = list;
    }
}
