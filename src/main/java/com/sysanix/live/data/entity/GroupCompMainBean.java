/*
 * One cup stage as a single list item: getCup() in the standings page builds one per stage, and
 * GroupCompMainViewBinder draws it.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 杯赛积分榜的一个阶段：标题 + 各小组
 */
public class GroupCompMainBean {
    private String title;
    /**
     * The groups of this stage, taken unchanged from the cup response's getCupGroupRankRes(); it
     * may be null if the response leaves it out.
     */
    private List<CupRes.DataBean.GroupRankResBean.CupGroupRankResBean> integralList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CupRes.DataBean.GroupRankResBean.CupGroupRankResBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<CupRes.DataBean.GroupRankResBean.CupGroupRankResBean> integralList) {
        this.integralList = integralList;
    }
}
