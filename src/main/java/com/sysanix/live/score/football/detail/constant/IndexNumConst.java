/*
 * Index kind codes: 1 for European odds, 2 for Asian handicap, 3 for over/under goals.
 */
package com.sysanix.live.score.football.detail.constant;

public class IndexNumConst {

    /**
     * 1-欧赔
     */
    public static final int TYPE_1 = 1;

    /**
     * 2-亚盘
     */
    public static final int TYPE_2 = 2;

    /**
     * 3-大小球
     */
    public static final int TYPE_3 = 3;

}
