/*
 * Holds the text shown for one player: country and portrait image strings, name, company,
 * position, score, time, jinGong, zhuGong and redYellowCard. Every field is a String with a plain
 * getter and setter and no validation. Numeric-looking values such as the score or time are
 * therefore kept exactly as given, and any field never set stays null.
 */
package com.sysanix.live.score.football.detail.data.entity;

public class PlayerHeader{
    /**
     * These fields have package-private access, so classes in this package can read or write them
     * directly without going through the setters.
     */
    String countryImg;
    String headerImg;
    String playerName;
    String playerCompany;
    String playerPosition;
    String playerScore;
    String time;
    String jinGong ;
    String zhuGong ;
    /**
     * Stored as one String rather than as separate red and yellow values.
     */
    String redYellowCard ;
    public String getCountryImg() {
        return countryImg;
    }

    public void setCountryImg(String countryImg) {
        this.countryImg = countryImg;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerCompany() {
        return playerCompany;
    }

    public void setPlayerCompany(String playerCompany) {
        this.playerCompany = playerCompany;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public String getPlayerScore() {
        return playerScore;
    }

    public void setPlayerScore(String playerScore) {
        this.playerScore = playerScore;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJinGong() {
        return jinGong;
    }

    public void setJinGong(String jinGong) {
        this.jinGong = jinGong;
    }

    public String getZhuGong() {
        return zhuGong;
    }

    public void setZhuGong(String zhuGong) {
        this.zhuGong = zhuGong;
    }

    public String getRedYellowCard() {
        return redYellowCard;
    }

    public void setRedYellowCard(String redYellowCard) {
        this.redYellowCard = redYellowCard;
    }
}
