/*
 * Groups the recommend data into four lists: two room lists, an anchor list and a match list. Each
 * list stays null until set, so callers must handle null as well as empty.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

import java.util.List;

/**
 * @Description: 推荐数据的集合
 */
public class RecommendData extends BaseExtBean {

    /**
     * firstRoomList : []
     * secondRoomList : []
     * userList : []
     * matchList :
     */

    private List<RoomBean> firstRoomList; // 第一个RecyclerView中的Room集合

    private List<RoomBean> secondRoomList; // 第二个RecyclerView中的Room集合

    /**
     * These hold Anchor and MatchBean items respectively; the setters store the given lists as
     * they are, without checks.
     */
    private List<Anchor> userList; // 好主播集合
    private List<MatchBean> matchList; // 推荐比赛集合

    public List<RoomBean> getFirstRoomList() {
        return firstRoomList;
    }

    public void setFirstRoomList(List<RoomBean> firstRoomList) {
        this.firstRoomList = firstRoomList;
    }

    public List<RoomBean> getSecondRoomList() {
        return secondRoomList;
    }

    public void setSecondRoomList(List<RoomBean> secondRoomList) {
        this.secondRoomList = secondRoomList;
    }

    public List<Anchor> getUserList() {
        return userList;
    }

    public void setUserList(List<Anchor> userList) {
        this.userList = userList;
    }

    public List<MatchBean> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MatchBean> matchList) {
        this.matchList = matchList;
    }
}
