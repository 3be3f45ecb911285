/*
 * Mutable request holder for a match id and a page size, both ints that stay zero until set.
 */
package com.sysanix.live.score.basketball.chat.entity;

public class ChatHistoryReq {
    private int matchId;
    private int pageSize;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
