/*
 * A match that an anchor has reserved or that the user follows, with its time, league, colour,
 * teams and attention flag.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 主播预约的比赛 (/api/match/reserveByAnchorId, /api/attention/pageAttentionMatch)
 */
public class AnchorReserveMatch extends BaseExtBean {

    /**
     * The id and the football or basketball type together name the match.
     */
    private long matchId;
    private int matchType; // 1 足球，2 篮球
    /**
     * Kept as text, exactly as received.
     */
    private String matchTime;
    private String leagueName;
    /**
     * A colour string that must be parsed before it can be used for drawing.
     */
    private String color; // 赛事颜色，如 #FF0000
    private String homeName;
    private String awayName;
    /**
     * Only 1 marks a reservation. An unset field stays 0.
     */
    private int isAttention; // 1 已预约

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

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

}
