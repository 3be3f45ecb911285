/*
 * Carries one chat message: the room it belongs to, the sending user's sid, a type string and the
 * data payload as text. Fields stay at 0 or null until the setters are called.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

public class ChatMessage extends BaseExtBean {

    private long roomId;  //房间号

    private int sid;     //用户id

    private String type;  //消息类型

    private String data;  //内容

    public long getRoomId() {
        return roomId;
    }

    public int getSid() {
        return sid;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }
}
