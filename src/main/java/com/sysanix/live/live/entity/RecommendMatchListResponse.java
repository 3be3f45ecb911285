/*
 * Wraps a list of MatchBean as a single value; both the constructor and the setter keep the given
 * list reference, and the no-argument constructor leaves it null.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;
import java.util.List;

/**
 * 推荐比赛列表，作为直播推荐页的一行
 */
public class RecommendMatchListResponse extends BaseExtBean {

    private List<MatchBean> list;

    public RecommendMatchListResponse() {
    }

    public RecommendMatchListResponse(List<MatchBean> list) {
        this.list = list;
    }

    public List<MatchBean> getList() {
        return list;
    }

    public void setList(List<MatchBean> list) {
        this.list = list;
    }

}
