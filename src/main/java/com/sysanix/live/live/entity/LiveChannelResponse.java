package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;
import java.util.List;

/**
 * 直播频道 (data of /api/nav/list)
 */
public class LiveChannelResponse extends BaseExtBean {

    /**
     * Channels in the order sent; null if the response has no list field.
     */
    private List<LiveChannel> list;

    public List<LiveChannel> getList() {
        return list;
    }

    public void setList(List<LiveChannel> list) {
        this.list = list;
    }

}
