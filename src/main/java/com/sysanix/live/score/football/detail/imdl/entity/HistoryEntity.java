/*
 * Flattened, display-ready row for one past match. Every shown value is already a string, while
 * the colours, team ids and result flags stay ints. Setters store values directly, so any
 * formatting, such as joining two parts with a line break, has to happen before the value is set.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

/**
 * 数据页交锋/近况列表的一行（由 HistoryRes / BBHistoryRes 转换而来）
 */
public class HistoryEntity {
    private String date;//日期（换行）赛事名
    private String homeName;
    private String awayName;
    /**
     * Full-time and half-time scores are split into one string per side. A missing half-time score
     * can therefore stay null on its own without affecting the full-time pair.
     */
    private String score_home_top;//全场比分
    private String score_away_top;
    private String score_home_bottom;//半场比分
    private String score_away_bottom;
    private String concedePoints;//盘口（换行）赢走输
    private String bigOrSmall;//大小球盘口（换行）大走小
    /**
     * Both colour fields are plain ints with no range check, and they read as 0 when left unset.
     */
    private int color_winOrLose;
    private int color_bigOrSmall;
    /**
     * All three ids default to 0 when unset. A row whose teamId was never set therefore compares
     * equal to any side whose id was also left unset.
     */
    private int teamId;//本场所看的球队，和主客队id比较决定高亮哪一边
    private int homeTeamId;
    private int awayTeamId;
    /**
     * An unset int reads as 0, so a row whose flag was never filled cannot be told apart from a
     * loss.
     */
    private int homeFlag;//主队胜平负：3 胜，1 平，0 负
    /**
     * Uses the same 3/1/0 coding as homeFlag, but for the away side. It is stored separately
     * rather than derived, so nothing keeps the two flags consistent.
     */
    private int awayFlag;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getScore_home_top() {
        return score_home_top;
    }

    public void setScore_home_top(String score_home_top) {
        this.score_home_top = score_home_top;
    }

    public String getScore_away_top() {
        return score_away_top;
    }

    public void setScore_away_top(String score_away_top) {
        this.score_away_top = score_away_top;
    }

    public String getScore_home_bottom() {
        return score_home_bottom;
    }

    public void setScore_home_bottom(String score_home_bottom) {
        this.score_home_bottom = score_home_bottom;
    }

    public String getScore_away_bottom() {
        return score_away_bottom;
    }

    public void setScore_away_bottom(String score_away_bottom) {
        this.score_away_bottom = score_away_bottom;
    }

    public String getConcedePoints() {
        return concedePoints;
    }

    public void setConcedePoints(String concedePoints) {
        this.concedePoints = concedePoints;
    }

    public String getBigOrSmall() {
        return bigOrSmall;
    }

    public void setBigOrSmall(String bigOrSmall) {
        this.bigOrSmall = bigOrSmall;
    }

    public int getColor_winOrLose() {
        return color_winOrLose;
    }

    public void setColor_winOrLose(int color_winOrLose) {
        this.color_winOrLose = color_winOrLose;
    }

    public int getColor_bigOrSmall() {
        return color_bigOrSmall;
    }

    public void setColor_bigOrSmall(int color_bigOrSmall) {
        this.color_bigOrSmall = color_bigOrSmall;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(int homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(int awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public int getHomeFlag() {
        return homeFlag;
    }

    public void setHomeFlag(int homeFlag) {
        this.homeFlag = homeFlag;
    }

    public int getAwayFlag() {
        return awayFlag;
    }

    public void setAwayFlag(int awayFlag) {
        this.awayFlag = awayFlag;
    }
}
