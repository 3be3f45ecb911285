/*
 * Wraps a list of ChatHistory entries under the BaseExtBean base type; the list is null until set.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

import java.util.List;

public class ChatHistoryResponse extends BaseExtBean {

    private List<ChatHistory> list;

    public List<ChatHistory> getList() {
        return list;
    }

    public void setList(List<ChatHistory> list) {
        this.list = list;
    }

}
