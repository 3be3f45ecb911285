/*
 * Groups match rows under one heading: a title plus the CompTypeChild entries listed beneath it.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 赛事类型目录：标题 + 比赛
 */
public class CompTypeChildMainBean {
    private String title;
    /**
     * Stays null until setChildList runs.
     */
    private List<CompTypeChild> childList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CompTypeChild> getChildList() {
        return childList;
    }

    public void setChildList(List<CompTypeChild> childList) {
        this.childList = childList;
    }
}
