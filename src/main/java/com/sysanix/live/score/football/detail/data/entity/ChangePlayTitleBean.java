/*
 * Holds home and away lists of lineup in/out entries plus a Display flag, and only stores what
 * callers set: no copying, filtering or null checks.
 */
package com.sysanix.live.score.football.detail.data.entity;

import java.util.List;

public class ChangePlayTitleBean {
    private List<LineupRes.DataBean.HomeInOutBean> homeInOutBean;
    private List<LineupRes.DataBean.AwayInOutBean> awayInOutBean;

    /**
     * Starts false until setDisplay is called, and is read back through isDisplay.
     */
    private boolean Display;

    public List<LineupRes.DataBean.HomeInOutBean> getHomeInOutBean() {
        return homeInOutBean;
    }

    public void setHomeInOutBean(List<LineupRes.DataBean.HomeInOutBean> homeInOutBean) {
        this.homeInOutBean = homeInOutBean;
    }

    public List<LineupRes.DataBean.AwayInOutBean> getAwayInOutBean() {
        return awayInOutBean;
    }

    public void setAwayInOutBean(List<LineupRes.DataBean.AwayInOutBean> awayInOutBean) {
        this.awayInOutBean = awayInOutBean;
    }

    public boolean isDisplay() {
        return Display;
    }

    public void setDisplay(boolean display) {
        Display = display;
    }
}
