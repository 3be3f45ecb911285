/*
 * Combined search result holding matching rooms and matching anchors. Each list comes with its own
 * size field.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;
import java.util.List;

/**
 * 综合搜索结果 (data of /api/search/roomByWord)
 */
public class AllSearchResponse extends BaseExtBean {

    /**
     * Read from its own field. Nothing here ties it to roomList's length, and the same holds for
     * userSize.
     */
    private int roomSize;
    /**
     * Stays null until set. The same holds for userList.
     */
    private List<RoomBean> roomList;
    private int userSize;
    private List<Anchor> userList;

    public int getRoomSize() {
        return roomSize;
    }

    public void setRoomSize(int roomSize) {
        this.roomSize = roomSize;
    }

    public List<RoomBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomBean> roomList) {
        this.roomList = roomList;
    }

    public int getUserSize() {
        return userSize;
    }

    public void setUserSize(int userSize) {
        this.userSize = userSize;
    }

    public List<Anchor> getUserList() {
        return userList;
    }

    public void setUserList(List<Anchor> userList) {
        this.userList = userList;
    }

}
