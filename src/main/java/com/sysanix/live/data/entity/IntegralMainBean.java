/*
 * Holds one standings section for IntegralMainViewBinder: an optional title, legend colors and the
 * team rows.
 */
package com.sysanix.live.data.entity;

import java.util.List;

public class IntegralMainBean {
    private String title;
    private List<IntegralRes.DataBean.ColorsBean> colorsBeanList;
    /**
     * IntegralMainViewBinder treats a null list as a section without standings and hides its title
     * bar and legend.
     */
    private List<RankBean> integralList;

    public List<IntegralRes.DataBean.ColorsBean> getColorsBeanList() {
        return colorsBeanList;
    }

    public void setColorsBeanList(List<IntegralRes.DataBean.ColorsBean> colorsBeanList) {
        this.colorsBeanList = colorsBeanList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RankBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<RankBean> integralList) {
        this.integralList = integralList;
    }
}
