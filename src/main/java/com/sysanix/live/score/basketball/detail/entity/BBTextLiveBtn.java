/*
 * Period button state for the text live view: the label to display and a selected flag, both
 * changed only through the setters.
 */
package com.sysanix.live.score.basketball.detail.entity;

/**
 * 文字直播的节按钮：显示的节名和是否选中。
 */
public class BBTextLiveBtn {
    private String compNum;
    private boolean selected;

    public String getCompNum() {
        return compNum;
    }

    public void setCompNum(String compNum) {
        this.compNum = compNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
