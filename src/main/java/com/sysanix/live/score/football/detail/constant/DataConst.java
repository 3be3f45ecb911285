/*
 * Request type codes 1 to 3 for data queries; 3 is the future schedule.
 */
package com.sysanix.live.score.football.detail.constant;

public class DataConst {
    public static final int REQ_TYPE_HISTORY = 1;
    public static final int REQ_TYPE_RECENT = 2;
    /**
     * 3-未来赛程
     */
    public static final int REQ_TYPE_COMP = 3;
}
