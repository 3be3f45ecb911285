/*
 * Page indexes for the score info view: 0 is the home team and 1 is the away team.
 */
package com.sysanix.live.score.football.detail.constant;

public class ScoreInfoConst {


    /**
     * 0-主队
     */
    public static final int PAGE_HOME = 0;

    /**
     * 1-客队
     */
    public static final int PAGE_AWAY = 1;


}
