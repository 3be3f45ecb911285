/*
 * Stores one football odds row as a Long id plus seventeen String fields. These hold the name,
 * kick-off time, round, both teams, score, week, number, and eight result columns taken from the
 * different odds sources. An instance is built either all at once by the 18-argument constructor
 * or empty and then filled by setters. Nothing is parsed or converted, so every value is kept as
 * the exact text given.
 */
package com.sysanix.live.score.football.entity;

/**
 * describe: 足球即时赔率
 **/
public class Immediately {
    /**
     * Boxed Long, so it is null until set. Unboxing a null getId() into a long throws
     * NullPointerException.
     */
    private Long id;
    private String collect;
    private String name;
    private String time;//开赛时间
    private String round;
    private String team_left;//主队
    private String team_right;//客队
    private String score;//半全场比
    private String week;//星期几
    private String number;
    /**
     * All result columns are free text with no format enforced here, so an empty string and null
     * are both stored and returned as they came in.
     */
    private String result_01;//澳门最早
    private String result_02;//皇冠最早
    private String result_03;//Bwin
    private String result_final;//澳门及时赔率和变化
    private String result_04;//易胜博
    private String result_05;//金宝博

    private String result_06;//Vwin
    private String result_07;//宝盈盤

    /**
     * Takes arguments in declaration order, which puts result_final between result_03 and
     * result_04 rather than after result_07. Since seventeen of the parameters are Strings, a
     * misplaced argument still compiles and lands silently in the wrong column.
     */
    public Immediately(Long id, String collect, String name, String time, String round, String team_left, String team_right,
                       String score, String week, String number, String result_01, String result_02, String result_03,
                       String result_final, String result_04, String result_05, String result_06, String result_07) {
        this.id = id;
        this.collect = collect;
        this.name = name;
        this.time = time;
        this.round = round;
        this.team_left = team_left;
        this.team_right = team_right;
        this.score = score;
        this.week = week;
        this.number = number;
        this.result_01 = result_01;
        this.result_02 = result_02;
        this.result_03 = result_03;
        this.result_final = result_final;
        this.result_04 = result_04;
        this.result_05 = result_05;
        this.result_06 = result_06;
        this.result_07 = result_07;
    }

    /**
     * Leaves every field null, because all fields are reference types and none gets a 0 default.
     * No toString is declared, so logging an instance shows Object's class-name-and-hash form
     * rather than the field values.
     */
    public Immediately() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getTeam_left() {
        return team_left;
    }

    public void setTeam_left(String team_left) {
        this.team_left = team_left;
    }

    public String getTeam_right() {
        return team_right;
    }

    public void setTeam_right(String team_right) {
        this.team_right = team_right;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getResult_01() {
        return result_01;
    }

    public void setResult_01(String result_01) {
        this.result_01 = result_01;
    }

    public String getResult_02() {
        return result_02;
    }

    public void setResult_02(String result_02) {
        this.result_02 = result_02;
    }

    public String getResult_03() {
        return result_03;
    }

    public void setResult_03(String result_03) {
        this.result_03 = result_03;
    }

    public String getResult_final() {
        return result_final;
    }

    public void setResult_final(String result_final) {
        this.result_final = result_final;
    }

    public String getResult_04() {
        return result_04;
    }

    public void setResult_04(String result_04) {
        this.result_04 = result_04;
    }

    public String getResult_05() {
        return result_05;
    }

    public void setResult_05(String result_05) {
        this.result_05 = result_05;
    }

    public String getResult_06() {
        return result_06;
    }

    public void setResult_06(String result_06) {
        this.result_06 = result_06;
    }

    public String getResult_07() {
        return result_07;
    }

    public void setResult_07(String result_07) {
        this.result_07 = result_07;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }
}
