/*
 * Wraps the DTMain data and the text-live list from a detail response into one row for
 * FBTextLiveViewBinder. The setter stores the list reference as given, without copying it.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

import java.util.List;

public class TextLiveMainBean {
    private DTMain dtMain;
    private List<RadioDatailRes.DataBean.TextLiveBean> liveBeanList;

    public DTMain getDtMain() {
        return dtMain;
    }

    public void setDtMain(DTMain dtMain) {
        this.dtMain = dtMain;
    }

    public List<RadioDatailRes.DataBean.TextLiveBean> getLiveBeanList() {
        return liveBeanList;
    }

    public void setLiveBeanList(List<RadioDatailRes.DataBean.TextLiveBean> liveBeanList) {
        this.liveBeanList = liveBeanList;
    }
}
