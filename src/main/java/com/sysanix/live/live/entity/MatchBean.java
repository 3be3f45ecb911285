/*
 * One recommended match card: league, both teams with logos and scores, state, start-time text,
 * the room that carries it, and a reservation flag.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 推荐比赛 (matchList of /api/room/home)
 */
public class MatchBean extends BaseExtBean {

    /**
     * The match id and matchType together name the match. roomId links the card to its live room.
     */
    private long matchId;
    private int matchType; // 1 足球，2 篮球
    private long roomId;
    private String leagueName;
    private String homeName;
    private String homeLogo;
    /**
     * Plain ints, so a match that has not started reads 0 until real scores arrive.
     */
    private int homeScore;
    private String awayName;
    private String awayLogo;
    private int awayScore;
    /**
     * Only 1 means not yet started. Every other value, including an unset 0, counts as live.
     */
    private int matchState; // 1 未开赛，其他 直播中
    /**
     * Text shown only while matchState is 1. Live cards show the scores instead.
     */
    private String showTime; // 未开赛时显示的时间
    /**
     * Only 1 marks a reservation. Any other value means none.
     */
    private int isReserve; // 1 已预约

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public int getMatchState() {
        return matchState;
    }

    public void setMatchState(int matchState) {
        this.matchState = matchState;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }

    @Override
    public String toString() {
        // Lists every field. Strings are quoted, so a missing logo shows as 'null'.
        return "MatchBean{" +
                "matchId=" + matchId +
                ", matchType=" + matchType +
                ", roomId=" + roomId +
                ", leagueName='" + leagueName + '\'' +
                ", homeName='" + homeName + '\'' +
                ", homeLogo='" + homeLogo + '\'' +
                ", homeScore=" + homeScore +
                ", awayName='" + awayName + '\'' +
                ", awayLogo='" + awayLogo + '\'' +
                ", awayScore=" + awayScore +
                ", matchState=" + matchState +
                ", showTime='" + showTime + '\'' +
                ", isReserve=" + isReserve +
                '}';
    }
}
