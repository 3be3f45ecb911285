package com.sysanix.live.score.basketball.imdl.entity;

/**
 * Head of every basketball push: the match id and the push type (1, 3, 4, 5 score, 2 odds,
 * 6 text live, 7 player stats). For type 6, text holds the new text live lines as a JSON map of
 * section to "^"-separated records.
 */
public class BBEvent {
    private int id;
    /**
     * Decides which bean the same frame data is read into next, as listed on BBSocketEvent.
     */
    private int type;
    /**
     * For type 6 this is JSON text in its own right and needs its own parse.
     */
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
