package com.sysanix.live.entity;

/**
 * One goal / red card notice built from a score socket frame: the event line shown on top
 * (minute and event name), the two team names and their scores. event tells which side it
 * concerns (0 home, 1 away), type is the football event type (FbStatsTypeEnum code).
 */
public class Winner {
    /**
     * The ready-made event line (minute and event name). It is shown as given, not rebuilt from
     * type.
     */
    private String winner;
    /**
     * Underscored names are kept because fastjson binds them through the matching getters and
     * setters.
     */
    private String team_top;
    private String team_bottom;
    /**
     * Scores are strings and are shown as given, without any arithmetic on them.
     */
    private String score_top;
    private String score_bottom;
    private int type;
    /**
     * 0 means the event concerns the home side and 1 the away side. A missing value stays 0, the
     * home side.
     */
    private int event;

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public String getTeam_top() {
        return team_top;
    }

    public void setTeam_top(String team_top) {
        this.team_top = team_top;
    }

    public String getTeam_bottom() {
        return team_bottom;
    }

    public void setTeam_bottom(String team_bottom) {
        this.team_bottom = team_bottom;
    }

    public String getScore_top() {
        return score_top;
    }

    public void setScore_top(String score_top) {
        this.score_top = score_top;
    }

    public String getScore_bottom() {
        return score_bottom;
    }

    public void setScore_bottom(String score_bottom) {
        this.score_bottom = score_bottom;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "Winner{" +
                "winner='" + winner + '\'' +
                ", team_top='" + team_top + '\'' +
                ", team_bottom='" + team_bottom + '\'' +
                ", score_top='" + score_top + '\'' +
                ", score_bottom='" + score_bottom + '\'' +
                ", type=" + type +
                ", event=" + event +
                '}';
    }
}
