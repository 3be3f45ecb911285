/*
 * Wraps the list of anchors returned by the anchor list calls.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;
import java.util.List;

/**
 * 主播列表 (data of /api/user/pageList, /api/user/hot)
 */
public class AnchorListResponse extends BaseExtBean {

    private List<Anchor> list;

    public AnchorListResponse() {
    }

    /**
     * Stores the given list as is, without copying it. The empty constructor leaves it null.
     */
    public AnchorListResponse(List<Anchor> list) {
        this.list = list;
    }

    public List<Anchor> getList() {
        return list;
    }

    public void setList(List<Anchor> list) {
        this.list = list;
    }

}
