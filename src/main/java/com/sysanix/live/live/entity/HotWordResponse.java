/*
 * Wraps a list of HotWord entries for a response; getList returns null until setList runs.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

import java.util.List;

public class HotWordResponse extends BaseExtBean {

    private List<HotWord> list;

    public List<HotWord> getList() {
        return list;
    }

    public void setList(List<HotWord> list) {
        this.list = list;
    }
}
