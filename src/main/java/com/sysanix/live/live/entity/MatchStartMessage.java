/*
 * Match-start notice from the match WebSocket. The outer fields name the channel and message type,
 * and DataBean carries the room that went live and both team names for the reminder.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 开播提醒消息 (GB01)，来自 /api/chat/matchWsInfo 的 WebSocket：
 * {"roomId":…, "sid":…, "type":"GB01", "data":{"roomId":…, "homeTeam":"…", "guestTeam":"…"}}。
 * 与直播间聊天帧不同，data 是一个 JSON 对象，整条消息直接解析成本类。
 */
public class MatchStartMessage extends BaseExtBean {

    private long roomId;
    private int sid;
    /**
     * Identifies the message kind. Only GB01 messages are meant to be read into this shape.
     */
    private String type;
    /**
     * Null when the message has no data object.
     */
    private DataBean data;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created on its own, without an outer MatchStartMessage.
     */
    public static class DataBean {
        /**
         * The room that actually went live. It is separate from the outer roomId, which belongs to
         * the message envelope.
         */
        private long roomId; // 开播的直播间
        /**
         * In this class the away side is called guestTeam, not awayName as in MatchBean.
         */
        private String homeTeam;
        private String guestTeam;

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public String getGuestTeam() {
            return guestTeam;
        }

        public void setGuestTeam(String guestTeam) {
            this.guestTeam = guestTeam;
        }
    }
}
