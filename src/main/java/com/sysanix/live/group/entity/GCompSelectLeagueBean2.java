/*
 * Plain holder used as the value type of the league map in GCompSelectRes. It keeps an id and the
 * n and c fields with getters and setters, and toString prints all three.
 */
package com.sysanix.live.group.entity;

/**
 * 建群选比赛时的一个联赛：n 名称，c 比赛场数
 */
public class GCompSelectLeagueBean2 {
    private int id;
    private String n;
    private int c;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    @Override
    public String toString() {
        return "GCompSelectLeagueBean2{" +
            "id=" + id +
            ", n=" + n +
            ", c=" + c +
            '}';
    }
}
