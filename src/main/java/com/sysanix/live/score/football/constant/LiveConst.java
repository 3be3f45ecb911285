/*
 * Flag values marking that a match offers live animation or live video.
 */
package com.sysanix.live.score.football.constant;

public class LiveConst {

    /**
     * 1.开启直播动画
     */
    public static final int HAS_ANIMATION_TRUE = 1;

    /**
     * 1.开启直播视频
     */
    public static final int HAS_VIDEO_TRUE = 1;
}
