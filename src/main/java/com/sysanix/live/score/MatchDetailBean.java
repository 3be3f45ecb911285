/*
 * Contract each sport's detail model implements, giving data presence, media flags, match ID and
 * team title.
 */
package com.sysanix.live.score;

/**
 * @Desc：各个类型的详情实体类的公共基类，提供详情页需要的公共参数
 */
public abstract class MatchDetailBean {
    protected abstract boolean dataIsNull();
    protected abstract boolean hasCollect();
    protected abstract boolean hasVideo();
    protected abstract boolean hasAnim();
    protected abstract int getMatchId();
    protected abstract String getTeams();
}
