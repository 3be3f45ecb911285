/*
 * The full gift catalogue together with a version number.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;
import java.util.List;

/**
 * 礼物列表 (data of /api/chat/gift/all)，version 增大时本地礼物刷新
 */
public class GiftListResponse extends BaseExtBean {

    /**
     * Compared against the locally kept version to decide whether the stored gifts are replaced.
     */
    private int version;
    private List<GiftBean> list;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<GiftBean> getList() {
        return list;
    }

    public void setList(List<GiftBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints the list through each GiftBean's own toString.
        return "GiftListResponse{" +
                "version=" + version +
                ", list=" + list +
                '}';
    }
}
