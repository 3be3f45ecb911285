/*
 * Holds one pairing shown as a top side and a bottom side, each with an image string, a team
 * string and a score string, plus a title and a round. Every field is a String, scores included,
 * so callers format or parse numbers themselves, and all fields stay null until set.
 */
package com.sysanix.live.imformation.entity;

public class Fight {
    private String title;
    private String round;
    private String img_top;
    private String team_top;
    /**
     * Scores are text, so "10" and "9" compare as strings unless they are parsed first.
     */
    private String score_top;
    private String img_bottom;
    private String team_bottom;
    private String score_bottom;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getImg_top() {
        return img_top;
    }

    public void setImg_top(String img_top) {
        this.img_top = img_top;
    }

    public String getTeam_top() {
        return team_top;
    }

    public void setTeam_top(String team_top) {
        this.team_top = team_top;
    }

    public String getScore_top() {
        return score_top;
    }

    public void setScore_top(String score_top) {
        this.score_top = score_top;
    }

    public String getImg_bottom() {
        return img_bottom;
    }

    public void setImg_bottom(String img_bottom) {
        this.img_bottom = img_bottom;
    }

    public String getTeam_bottom() {
        return team_bottom;
    }

    public void setTeam_bottom(String team_bottom) {
        this.team_bottom = team_bottom;
    }

    public String getScore_bottom() {
        return score_bottom;
    }

    public void setScore_bottom(String score_bottom) {
        this.score_bottom = score_bottom;
    }
}
