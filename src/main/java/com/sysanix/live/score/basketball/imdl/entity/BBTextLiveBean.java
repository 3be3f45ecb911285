/*
 * Holds a single map from Integer keys to String arrays, passed in and out by reference through
 * its getter and setter without copying.
 */
package com.sysanix.live.score.basketball.imdl.entity;

import java.util.Map;

public class BBTextLiveBean {
    private Map<Integer, String[]> textLiveMap;

    public Map<Integer, String[]> getTextLiveMap() {
        return textLiveMap;
    }

    public void setTextLiveMap(Map<Integer, String[]> textLiveMap) {
        this.textLiveMap = textLiveMap;
    }
}
