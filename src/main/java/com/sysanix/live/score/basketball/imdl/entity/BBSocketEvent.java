package com.sysanix.live.score.basketball.imdl.entity;

/**
 * A basketball socket frame. data is itself a JSON string: read it first as BBEvent (id, type),
 * then by type as BBEventBean (score), BBOddsBean (odds), BBPlayerBean (player stats) or the
 * text live map.
 */
public class BBSocketEvent {
    /**
     * A string, not an object, so reading it takes a second JSON parse.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
