/*
 * Carries the home and away team names and logo strings, plus one list of fill-in entries per side
 * taken from LineupRes.DataBean.ChangePlayerBean. Every accessor just reads or replaces a field,
 * so the lists are kept by reference and stay null until set.
 */
package com.sysanix.live.score.football.detail.data.entity;

import java.util.List;

public class FillInMainBean {
    private String logo_teamAway;
    private String logo_teamHome;
    private String name_teamAway;
    private String name_teamHome;

    public String getLogo_teamAway() {
        return logo_teamAway;
    }

    public void setLogo_teamAway(String logo_teamAway) {
        this.logo_teamAway = logo_teamAway;
    }

    public String getLogo_teamHome() {
        return logo_teamHome;
    }

    public void setLogo_teamHome(String logo_teamHome) {
        this.logo_teamHome = logo_teamHome;
    }

    public String getName_teamAway() {
        return name_teamAway;
    }

    public void setName_teamAway(String name_teamAway) {
        this.name_teamAway = name_teamAway;
    }

    public String getName_teamHome() {
        return name_teamHome;
    }

    public void setName_teamHome(String name_teamHome) {
        this.name_teamHome = name_teamHome;
    }

    /**
     * Despite the InOut name, this pair reads and writes the list of
     * ChangePlayerBean.HomeFillInBean elements held in the field declared at the end of the class.
     * The away pair below does the same for AwayFillInBean.
     */
    public List<LineupRes.DataBean.ChangePlayerBean.HomeFillInBean> getHomeInOutBean() {
        return homeInOutBean;
    }

    public void setHomeInOutBean(List<LineupRes.DataBean.ChangePlayerBean.HomeFillInBean> homeInOutBean) {
        this.homeInOutBean = homeInOutBean;
    }

    public List<LineupRes.DataBean.ChangePlayerBean.AwayFillInBean> getAwayInOutBean() {
        return awayInOutBean;
    }

    public void setAwayInOutBean(List<LineupRes.DataBean.ChangePlayerBean.AwayFillInBean> awayInOutBean) {
        this.awayInOutBean = awayInOutBean;
    }

    private List<LineupRes.DataBean.ChangePlayerBean.HomeFillInBean> homeInOutBean;
    private List<LineupRes.DataBean.ChangePlayerBean.AwayFillInBean> awayInOutBean;

}
