/*
 * Holds one statistic item for the player or team ranking side list: its id, its title and whether
 * it is selected.
 */
package com.sysanix.live.data.entity;

/**
 * 球员榜/球队榜左侧统计项
 */
public class DataPlayerTitleBean {
    private int id;//统计项ID，请求时作为 stateType
    private String title;
    /**
     * Defaults to false, so a new item starts unselected; nothing here keeps only one item
     * selected.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
