/*
 * Carries one scheduled match of a team as a flat mutable bean with getters and setters only, and
 * no logic or validation. Two sports share the type, which is why it holds two competition-name
 * fields; for a given sport a caller reads the one that sport fills.
 */
package com.sysanix.live.score;

/**
 * 球队的一场未来赛程（足球 DataCompRes、篮球 BBHistoryRes 共用）
 */
public class TeamMatchBean {
    /**
     * matchId, leagueId and both team ids default to 0 when absent, so 0 cannot be told apart from
     * a missing value.
     */
    private int matchId;
    /**
     * The start time is kept as text, not parsed, so any date arithmetic must first parse it with
     * the pattern in the comment.
     */
    private String matchTime;//开赛时间 yyyy-MM-dd HH:mm
    private int leagueId;
    private String leagueName;//足球赛事名
    private String eventName;//篮球赛事名
    private int homeTeamId;
    private String homeTeamName;
    private int awayTeamId;
    private String awayTeamName;
    /**
     * day is stored as sent with no range check; unset it reads 0, which looks the same as a match
     * today.
     */
    private int day;//距今天数

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(int homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(int awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
