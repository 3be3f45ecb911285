/*
 * Technical statistics of one football match as home and away pairs: cards, shots on and off
 * target, corners, attacks, dangerous attacks and possession. Each pair is filled from the
 * text-commentary statistics list and read back one field at a time. A pair whose item is missing
 * from that list stays at 0, the same as a real zero.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 比赛技术统计，由文字直播的统计列表组成
 */
public class MatchStatisticBean extends BaseExtBean {

    /**
     * The fields come in home/away pairs of the same statistic, always home first. A view that
     * draws one row per statistic reads each pair together.
     */
    private int homeRed; // 红牌
    private int awayRed;
    private int homeYellow; // 黄牌
    private int awayYellow;
    /**
     * Shots on target and shots off target are stored apart. A total number of shots is their sum,
     * for example 4 on and 3 off gives 7.
     */
    private int homeShot; // 射正
    private int awayShot;
    private int homeMissShot; // 射偏
    private int awayMissShot;
    private int homeCorner; // 角球
    private int awayCorner;
    /**
     * Attacks and dangerous attacks are separate counts. Nothing here requires the dangerous count
     * to stay within the attack count.
     */
    private int homeAttack; // 进攻
    private int awayAttack;
    private int homeDangerousAttack; // 危险进攻
    private int awayDangerousAttack;
    /**
     * Possession as an int for each side. Nothing in this class requires the two values to add up
     * to any total.
     */
    private int homeControl; // 控球率
    private int awayControl;

    /**
     * Plain getters and setters follow, one pair per field. None of them checks ranges, so
     * negative or inconsistent values pass through unchanged.
     */
    public int getHomeRed() {
        return homeRed;
    }

    public void setHomeRed(int homeRed) {
        this.homeRed = homeRed;
    }

    public int getAwayRed() {
        return awayRed;
    }

    public void setAwayRed(int awayRed) {
        this.awayRed = awayRed;
    }

    public int getHomeYellow() {
        return homeYellow;
    }

    public void setHomeYellow(int homeYellow) {
        this.homeYellow = homeYellow;
    }

    public int getAwayYellow() {
        return awayYellow;
    }

    public void setAwayYellow(int awayYellow) {
        this.awayYellow = awayYellow;
    }

    public int getHomeShot() {
        return homeShot;
    }

    public void setHomeShot(int homeShot) {
        this.homeShot = homeShot;
    }

    public int getAwayShot() {
        return awayShot;
    }

    public void setAwayShot(int awayShot) {
        this.awayShot = awayShot;
    }

    public int getHomeMissShot() {
        return homeMissShot;
    }

    public void setHomeMissShot(int homeMissShot) {
        this.homeMissShot = homeMissShot;
    }

    public int getAwayMissShot() {
        return awayMissShot;
    }

    public void setAwayMissShot(int awayMissShot) {
        this.awayMissShot = awayMissShot;
    }

    public int getHomeCorner() {
        return homeCorner;
    }

    public void setHomeCorner(int homeCorner) {
        this.homeCorner = homeCorner;
    }

    public int getAwayCorner() {
        return awayCorner;
    }

    public void setAwayCorner(int awayCorner) {
        this.awayCorner = awayCorner;
    }

    public int getHomeAttack() {
        return homeAttack;
    }

    public void setHomeAttack(int homeAttack) {
        this.homeAttack = homeAttack;
    }

    public int getAwayAttack() {
        return awayAttack;
    }

    public void setAwayAttack(int awayAttack) {
        this.awayAttack = awayAttack;
    }

    public int getHomeDangerousAttack() {
        return homeDangerousAttack;
    }

    public void setHomeDangerousAttack(int homeDangerousAttack) {
        this.homeDangerousAttack = homeDangerousAttack;
    }

    public int getAwayDangerousAttack() {
        return awayDangerousAttack;
    }

    public void setAwayDangerousAttack(int awayDangerousAttack) {
        this.awayDangerousAttack = awayDangerousAttack;
    }

    /**
     * Returned as stored. Any percent sign or rounding is left to the caller.
     */
    public int getHomeControl() {
        return homeControl;
    }

    public void setHomeControl(int homeControl) {
        this.homeControl = homeControl;
    }

    public int getAwayControl() {
        return awayControl;
    }

    public void setAwayControl(int awayControl) {
        this.awayControl = awayControl;
    }

}
