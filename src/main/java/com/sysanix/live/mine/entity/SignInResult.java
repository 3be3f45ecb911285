/*
 * Holds a sign-in result as six int fields added to BaseExtBean's, each with a plain getter and
 * setter and no checks.
 */
package com.sysanix.live.mine.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

public class SignInResult extends BaseExtBean {
    /**
     * All six ints default to 0, so a value the response never set cannot be told apart from a
     * real zero.
     */
    private int gold;
    private int signNum;
    private int level;
    /**
     * signState is kept as a raw int; no constants or range are defined for it here.
     */
    private int signState;
    private int levelScore;
    private int score;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public int getLevelScore() {
        return levelScore;
    }

    public void setLevelScore(int levelScore) {
        this.levelScore = levelScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
