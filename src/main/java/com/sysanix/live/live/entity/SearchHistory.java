/*
 * Holds search terms as an ArrayList of strings; the list is null until set, and the getter and
 * setter pass the same reference through.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播搜索历史，以 JSON 存在 SP key_search_history_live
 */
public class SearchHistory extends BaseExtBean {

    private ArrayList<String> history;

    public ArrayList<String> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<String> history) {
        this.history = history;
    }

}
