/*
 * Label for one group in the competition picker, with a selected flag that only the setter
 * changes; it starts false.
 */
package com.sysanix.live.data.entity;

/**
 * 赛事选择的分组标签
 */
public class DataSelectTitleBean {
    private String title;
    private boolean selected;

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
