/*
 * Carries the circle id, the follow value and the platform as plain ints for a follow request;
 * each field stays 0 until its setter is called.
 */
package com.sysanix.live.community.entity;

public class CommunityFollowReq {
    private int circleId;
    private int follow;
    private int platform;

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
