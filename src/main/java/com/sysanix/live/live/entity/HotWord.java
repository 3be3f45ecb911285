package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 热门搜索词 (list of /api/search/list)
 */
public class HotWord extends BaseExtBean {

    /**
     * Text of one hot search entry; null if the field is absent.
     */
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
