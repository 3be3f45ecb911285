/*
 * Plain holder for one round option: round is its number, roundStr the text to show and curRound
 * the current round, each with a plain getter and setter and no checks.
 */
package com.sysanix.live.score.hot.entity;

/**
 * 热门赛事的轮次选项
 */
public class HotRound {
    private int round;
    private String roundStr;//显示文字，如 第1轮
    private int curRound;//当前所在轮次

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public String getRoundStr() {
        return roundStr;
    }

    public void setRoundStr(String roundStr) {
        this.roundStr = roundStr;
    }

    public int getCurRound() {
        return curRound;
    }

    public void setCurRound(int curRound) {
        this.curRound = curRound;
    }
}
