/*
 * Describes a titled category row: its text, whether a see-more link shows, and how the title is
 * styled by start padding, size and bold flag.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * @Description: 分类
 */
public class Category extends BaseExtBean {

    /**
     * The category text itself; no constructor checks it for null.
     */
    private String category;

    private boolean showSeeMore;

    /**
     * 标题开始的左Padding
     */
    private int titleStartPadding = 0;

    /**
     * 文字尺寸
     */
    private int titleSize = 16;

    /**
     * 文字是否加粗
     */
    private boolean isBold = true;

    /**
     * Each longer constructor overrides one more default in declaration order; unset values stay
     * at padding 0, size 16 and bold true.
     */
    public Category(String category, boolean showSeeMore) {
        this.category = category;
        this.showSeeMore = showSeeMore;
    }

    public Category(String category, boolean showSeeMore, int titleStartPadding) {
        this.category = category;
        this.showSeeMore = showSeeMore;
        this.titleStartPadding = titleStartPadding;
    }

    /**
     * For example new Category("Hot", true, 8, 14) yields padding 8, size 14 and bold still true.
     */
    public Category(String category, boolean showSeeMore, int titleStartPadding, int titleSize) {
        this.category = category;
        this.showSeeMore = showSeeMore;
        this.titleStartPadding = titleStartPadding;
        this.titleSize = titleSize;
    }

    /**
     * Only this constructor can turn bold off at creation; otherwise setBold must be used
     * afterwards.
     */
    public Category(String category, boolean showSeeMore, int titleStartPadding, int titleSize, boolean isBold) {
        this.category = category;
        this.showSeeMore = showSeeMore;
        this.titleStartPadding = titleStartPadding;
        this.titleSize = titleSize;
        this.isBold = isBold;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isShowSeeMore() {
        return showSeeMore;
    }

    public void setShowSeeMore(boolean showSeeMore) {
        this.showSeeMore = showSeeMore;
    }

    public int getTitleStartPadding() {
        return titleStartPadding;
    }

    public void setTitleStartPadding(int titleStartPadding) {
        this.titleStartPadding = titleStartPadding;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }
}
