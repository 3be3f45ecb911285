/*
 * Holds four int constants, valued 1 through 4, used as fixed selector codes.
 */
package com.sysanix.live.score.basketball.detail.constant;

public class BBIndexNumConst {
    public static final int YAPAN = 1;
    public static final int OUPEI = 2;
    public static final int TOTAL = 3;
    public static final int ALL = 4;

}
