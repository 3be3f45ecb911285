/*
 * Holds the user's coin balance and level as two ints with plain getters and setters, which store
 * values unchecked; both read 0 until set.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 我的金币 (data of /api/user/coin)
 */
public class MyCoinCount extends BaseExtBean {

    private int gold;
    private int level;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
