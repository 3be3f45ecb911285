package com.sysanix.live.score.basketball.chat.entity;

/**
 * A user reported or blocked on this device (ReportService keeps them in SharedPreferences).
 */
public class ChatRoomReport {
    private String nickName;
    /**
     * Only nickName identifies the user here; with no user id, two users sharing a nickname cannot
     * be told apart.
     */
    private String reason;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
