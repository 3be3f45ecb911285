/*
 * Holds the data for one request that adds a live-stream address to a match: match, channel,
 * platform, sport, stream name, stream URL and user. Each field has a plain getter and setter, and
 * nothing is checked or derived.
 */
package com.sysanix.live.score.football.entity;

/**
 * describe: 赛事直播地址新增
 **/
public class AddTvAddressReq {
    /**
     * The int fields stay 0 until set, so a 0 here cannot be told apart from a value that was
     * never given. The two String fields stay null instead.
     */
    private int channelId;//频道直播id
    private int matchId;//赛事id
    private int platform;//直播平台
    private int sportId;//赛事类型
    private String tvName;//直播名称
    private String tvUrl;//直播地址
    private int userId;//用户id

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getTvUrl() {
        return tvUrl;
    }

    public void setTvUrl(String tvUrl) {
        this.tvUrl = tvUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
