/*
 * Groups three parts of one information page, the article items, the banner records and a
 * competition response, into one mutable holder with plain accessors.
 */
package com.sysanix.live.imformation.entity;

import java.util.List;

public class InfoMainEntity {
    private List<ImfoRes.DataBean.ListBean> imfoList;
    private List<BannerRes.DataBean> bannerList;
    /**
     * The field shares its type's name. Inside this class that name, used as an expression, means
     * the field, so the setter takes res.
     */
    private CompetitionRes CompetitionRes;

    public List<ImfoRes.DataBean.ListBean> getImfoList() {
        return imfoList;
    }

    public void setImfoList(List<ImfoRes.DataBean.ListBean> imfoList) {
        this.imfoList = imfoList;
    }

    public List<BannerRes.DataBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerRes.DataBean> bannerList) {
        this.bannerList = bannerList;
    }

    public CompetitionRes getCompetitionRes() {
        return CompetitionRes;
    }

    public void setCompetitionRes(CompetitionRes res) {
        CompetitionRes = res;
    }
}
