/*
 * A plain data holder for one recommendation entry, mostly String properties plus an int grade and
 * a double bi_val, each reached through a getter and setter. Besides the header fields, it holds
 * two parallel match groups with the same four names, teamName, homeName, vs and awayName, one
 * ending in _top and one in _bottom. The huibaolu_val and huibaolu_des fields are declared partway
 * down the class but behave like every other field. No method computes or checks anything; every
 * value is stored and returned as given.
 */
package com.sysanix.live.mine.expert.entity;

/**
 * Only the implicit no-argument constructor exists, so String fields start as null, grade starts
 * at 0 and bi_val at 0.0 until their setters are called.
 */
public class Recommend {


    private String name;
    private String icon;
    private String title;
    private String des;
    private String redText;
    private String blueText;
    /**
     * Being a primitive int, grade cannot hold "unset": a recommendation whose grade was never
     * assigned reads back as 0, the same as an explicit grade of 0.
     */
    private int grade;
    private String dateTime;
    private String bi_img;
    /**
     * bi_val is a double while the other bi_ fields are Strings, so a reader gets 0.0 rather than
     * null when it was never set.
     */
    private double bi_val;
    private String bi_des;
    /**
     * The _top fields here and the _bottom fields below are two parallel groups of four values
     * each; the setters do not tie them together, so the caller keeps each group consistent.
     */
    private String teamName_top;
    private String homeName_top;
    private String vs_top;
    private String awayName_top;
    private String teamName_bottom;
    private String homeName_bottom;
    private String vs_bottom;
    private String awayName_bottom;
    private String chuan;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getBlueText() {
        return blueText;
    }

    public void setBlueText(String blueText) {
        this.blueText = blueText;
    }

    public String getRedText() {
        return redText;
    }

    public void setRedText(String redText) {
        this.redText = redText;
    }

    /**
     * These two fields are declared between the methods rather than with the others, but Java
     * gives them the same defaults and lifetime as any field, so they start as null.
     */
    private String huibaolu_val;
    private String huibaolu_des;

    public String getHuibaolu_val() {
        return huibaolu_val;
    }

    public void setHuibaolu_val(String huibaolu_val) {
        this.huibaolu_val = huibaolu_val;
    }

    public String getHuibaolu_des() {
        return huibaolu_des;
    }

    public void setHuibaolu_des(String huibaolu_des) {
        this.huibaolu_des = huibaolu_des;
    }

    public String getChuan() {
        return chuan;
    }

    public void setChuan(String chuan) {
        this.chuan = chuan;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getBi_img() {
        return bi_img;
    }

    public void setBi_img(String bi_img) {
        this.bi_img = bi_img;
    }

    public double getBi_val() {
        return bi_val;
    }

    public void setBi_val(double bi_val) {
        this.bi_val = bi_val;
    }

    public String getBi_des() {
        return bi_des;
    }

    public void setBi_des(String bi_des) {
        this.bi_des = bi_des;
    }

    public String getTeamName_top() {
        return teamName_top;
    }

    public void setTeamName_top(String teamName_top) {
        this.teamName_top = teamName_top;
    }

    public String getHomeName_top() {
        return homeName_top;
    }

    public void setHomeName_top(String homeName_top) {
        this.homeName_top = homeName_top;
    }

    public String getVs_top() {
        return vs_top;
    }

    public void setVs_top(String vs_top) {
        this.vs_top = vs_top;
    }

    public String getAwayName_top() {
        return awayName_top;
    }

    public void setAwayName_top(String awayName_top) {
        this.awayName_top = awayName_top;
    }

    public String getTeamName_bottom() {
        return teamName_bottom;
    }

    public void setTeamName_bottom(String teamName_bottom) {
        this.teamName_bottom = teamName_bottom;
    }

    public String getHomeName_bottom() {
        return homeName_bottom;
    }

    public void setHomeName_bottom(String homeName_bottom) {
        this.homeName_bottom = homeName_bottom;
    }

    public String getVs_bottom() {
        return vs_bottom;
    }

    public void setVs_bottom(String vs_bottom) {
        this.vs_bottom = vs_bottom;
    }

    public String getAwayName_bottom() {
        return awayName_bottom;
    }

    public void setAwayName_bottom(String awayName_bottom) {
        this.awayName_bottom = awayName_bottom;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
