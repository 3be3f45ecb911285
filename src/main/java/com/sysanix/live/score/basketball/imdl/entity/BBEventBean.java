/*
 * Holds one score push for a basketball match as boxed Integers, so each field can be absent
 * instead of silently defaulting to 0. A single push can therefore update one team's quarter row,
 * while totalScore and diffScore travel beside it. Check each getter for null before using it as
 * an int, because auto-unboxing a null Integer throws NullPointerException.
 */
package com.sysanix.live.score.basketball.imdl.entity;

/**
 * A score push for one match. Every field is optional: null means unchanged. event tells the
 * side of the quarter scores (0 home, otherwise away); state is the match status, time the
 * minutes played, score the side's total.
 */
public class BBEventBean {
    private Integer id;
    private Integer state;
    /**
     * A null here leaves no side to apply the quarter fields to, even when those fields are set.
     */
    private Integer event;
    private Integer time;
    /**
     * Neither value is computed from the quarter fields or from score. Each is stored as pushed
     * and may be null on its own.
     */
    private Integer totalScore;
    private Integer diffScore;
    /**
     * Any subset of the quarter and overtime fields can be set, for example threeScore present
     * while oneScore is null, so check each one separately.
     */
    private Integer oneScore;
    private Integer twoScore;
    private Integer threeScore;
    private Integer fourScore;
    private Integer otScore;
    private Integer score;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getEvent() {
        return event;
    }

    public void setEvent(Integer event) {
        this.event = event;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getDiffScore() {
        return diffScore;
    }

    public void setDiffScore(Integer diffScore) {
        this.diffScore = diffScore;
    }

    public Integer getOneScore() {
        return oneScore;
    }

    public void setOneScore(Integer oneScore) {
        this.oneScore = oneScore;
    }

    public Integer getTwoScore() {
        return twoScore;
    }

    public void setTwoScore(Integer twoScore) {
        this.twoScore = twoScore;
    }

    public Integer getThreeScore() {
        return threeScore;
    }

    public void setThreeScore(Integer threeScore) {
        this.threeScore = threeScore;
    }

    public Integer getFourScore() {
        return fourScore;
    }

    public void setFourScore(Integer fourScore) {
        this.fourScore = fourScore;
    }

    public Integer getOtScore() {
        return otScore;
    }

    public void setOtScore(Integer otScore) {
        this.otScore = otScore;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
