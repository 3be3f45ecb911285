/*
 * One anchor as shown in the anchor lists and search results: identity, room, follower and
 * popularity figures, follow and live state, plus a keyword for highlighting.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 主播 (/api/user/pageList, /api/user/hot, 搜索结果 userList)
 */
public class Anchor extends BaseExtBean {

    /**
     * Both ids are long, and the room number is held separately as text.
     */
    private long userId;
    private long roomId;
    private String roomNum; // 房间号
    private String nickName;
    private String headImg;
    private int fansCount; // 粉丝数
    /**
     * Popularity kept as a string, so it is shown as given rather than computed on.
     */
    private String finalShowNum; // 人气
    private int attentionType; // 1 已关注，0 未关注
    /**
     * Values other than the listed codes have no meaning defined here, and an unset field is 0.
     */
    private int state; // 1 直播中，3 已预约
    /**
     * Set on the client side after a search, so it stays null for anchors from the plain lists.
     */
    private String word; // 搜索关键词，本地设置，用于高亮

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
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

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getFinalShowNum() {
        return finalShowNum;
    }

    public void setFinalShowNum(String finalShowNum) {
        this.finalShowNum = finalShowNum;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
