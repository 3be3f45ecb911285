/*
 * Model for one bottom menu entry. Both int fields default to 0 when unset, so leaving colour or
 * size alone gives the default noted on each field.
 */
package com.sysanix.live.score.football.detail.data.entity;

/**
 * 底部弹出菜单的一项
 */
public class BottomItem {
    private String title;
    private int colorId;//文字颜色资源id，0 为默认
    private int textSize_sp;//文字大小（sp），0 为默认

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getTextSize_sp() {
        return textSize_sp;
    }

    public void setTextSize_sp(int textSize_sp) {
        this.textSize_sp = textSize_sp;
    }
}
