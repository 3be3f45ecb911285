/*
 * Holds the RoomBean list of a room-list response; getList returns null until setList is called,
 * so callers must check for it.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;
import java.util.List;

/**
 * 直播间列表 (data of /api/room/page, /api/attention/pageAttentionRoom)
 */
public class RoomListResponse extends BaseExtBean {

    private List<RoomBean> list;

    public List<RoomBean> getList() {
        return list;
    }

    public void setList(List<RoomBean> list) {
        this.list = list;
    }

}
