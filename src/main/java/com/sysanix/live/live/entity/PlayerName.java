/*
 * Carries a player's shirt number and name, both kept as strings, so the number is never parsed or
 * checked as a numeric value.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 球员号码和名字
 */
public class PlayerName extends BaseExtBean {

    private String playerNumber;
    private String playerName;

    /**
     * Leaves both fields null; the two-argument constructor sets them directly, with no trimming
     * or validation.
     */
    public PlayerName() {
    }

    public PlayerName(String playerNumber, String playerName) {
        this.playerNumber = playerNumber;
        this.playerName = playerName;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

}
