/*
 * Type codes separating football index data (1) from basketball index data (2).
 */
package com.sysanix.live.score.football.detail.constant;

public class ImdlLiveConst {
    /**
     * 1-足球指数
     */
    public static final int TYPE_FB = 1;
    /**
     * 2-篮球指数
     */
    public static final int TYPE_BB = 2;
}
