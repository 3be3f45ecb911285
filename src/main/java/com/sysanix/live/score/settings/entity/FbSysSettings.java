/*
 * Plain data holder for one row of alert preferences: a reminder interval plus on/off switches for
 * goal, red card, ranking, yellow card and corner alerts. MySettingsDao writes and reads these
 * objects whole. Nothing here validates values, so any int is kept as given.
 */
package com.sysanix.live.score.settings.entity;

public class FbSysSettings {
    /**
     * Boxed so it can be null, unlike the int fields, which default to 0.
     */
    private Long id;
    //要提醒的时间间隔
    private int range;
    //是否开启进球提示音(1：开0：关)
    private int goal_tip_voice;
    //进球提醒主队支持
    private int goal_voice_home;
    //进球提醒客队支持
    private int goal_voice_guest;
    //是否开启进球震动
    private int goal_shake;
    //是否开启红卡震动
    private int red_card_shake;
    //是否开启红卡提示音
    private int red_card_voice;
    //排名提醒
    private int ranking;
    //黄牌提醒
    private int yellow;
    //角球提醒
    private int corner;

    /**
     * Parameter order differs from field order: red_card_voice comes before red_card_shake here,
     * so positional calls must follow this signature, not the field list.
     */
    public FbSysSettings(Long id, int range, int goal_tip_voice, int goal_voice_home, int goal_voice_guest, int goal_shake,
                         int red_card_voice, int red_card_shake, int ranking, int yellow, int corner) {
        this.id = id;
        this.range = range;
        this.goal_tip_voice = goal_tip_voice;
        this.goal_voice_home = goal_voice_home;
        this.goal_voice_guest = goal_voice_guest;
        this.goal_shake = goal_shake;
        this.red_card_voice = red_card_voice;
        this.red_card_shake = red_card_shake;
        this.ranking = ranking;
        this.yellow = yellow;
        this.corner = corner;
    }
    /**
     * Leaves id null and every int field 0, which under the 1/0 convention given for
     * goal_tip_voice means off.
     */
    public FbSysSettings() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returned as stored; this class does not fix the unit of the interval.
     */
    public int getRange() {
        return this.range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getGoal_tip_voice() {
        return this.goal_tip_voice;
    }

    public void setGoal_tip_voice(int goal_tip_voice) {
        this.goal_tip_voice = goal_tip_voice;
    }

    public int getGoal_voice_home() {
        return this.goal_voice_home;
    }

    public void setGoal_voice_home(int goal_voice_home) {
        this.goal_voice_home = goal_voice_home;
    }

    public int getGoal_voice_guest() {
        return this.goal_voice_guest;
    }

    public void setGoal_voice_guest(int goal_voice_guest) {
        this.goal_voice_guest = goal_voice_guest;
    }

    public int getGoal_shake() {
        return this.goal_shake;
    }

    public void setGoal_shake(int goal_shake) {
        this.goal_shake = goal_shake;
    }

    public int getRed_card_voice() {
        return this.red_card_voice;
    }

    public void setRed_card_voice(int red_card_voice) {
        this.red_card_voice = red_card_voice;
    }

    public int getRed_card_shake() {
        return this.red_card_shake;
    }

    public void setRed_card_shake(int red_card_shake) {
        this.red_card_shake = red_card_shake;
    }

    public int getRanking() {
        return this.ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getYellow() {
        return this.yellow;
    }

    public void setYellow(int yellow) {
        this.yellow = yellow;
    }

    public int getCorner() {
        return this.corner;
    }

    /**
     * Like every setter here, stores the value without a range check, so values other than 0 and 1
     * pass through.
     */
    public void setCorner(int corner) {
        this.corner = corner;
    }
}
