/*
 * A single string heading for a group of entries in the player data popup.
 */
package com.sysanix.live.score.football.detail.data.entity;

/**
 * 球员数据弹窗里的分组标题
 */
public class PlayerTitle {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
