/*
 * Holds one event-live row: the parsed RadioDatailRes, the DTMain data and the compId string. The
 * fragment sets all three before the row reaches FBEventLiveViewBinder.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

public class EventLiveMainBean {
    private RadioDatailRes radioDatailRes;
    private DTMain dtMain;
    private String compId;

    public EventLiveMainBean() {
    }


    public RadioDatailRes getRadioDatailRes() {
        return radioDatailRes;
    }

    public void setRadioDatailRes(RadioDatailRes radioDatailRes) {
        this.radioDatailRes = radioDatailRes;
    }

    public DTMain getDtMain() {
        return dtMain;
    }

    public void setDtMain(DTMain dtMain) {
        this.dtMain = dtMain;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }
}
