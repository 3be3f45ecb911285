/*
 * Bundles one match-view response: a list of Imdl match rows, a map from Integer keys to
 * FbLeagueViewRes entries, and a server time. All three are read and written only through plain
 * accessors.
 */
package com.sysanix.live.score.football.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * describe: 视图返回对象
 **/
public class FbMatchViewRes implements Serializable {

    /**
     * Fixed at 1 so that Java serialization treats streams carrying this value as compatible.
     * Changing it makes forms already serialized with 1 fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    // 该赛事列表
    private List<Imdl> matchs;

    // 该赛事视图对应的联赛
    private Map<Integer, FbLeagueViewRes> league;

    // 服务器时间
    private Date serverTime;

    public List<Imdl> getMatchs() {
        return matchs;
    }

    public void setMatchs(List<Imdl> matchs) {
        this.matchs = matchs;
    }

    public Map<Integer, FbLeagueViewRes> getLeague() {
        return league;
    }

    public void setLeague(Map<Integer, FbLeagueViewRes> league) {
        this.league = league;
    }

    public Date getServerTime() {
        return serverTime;
    }

    /**
     * Stores the given Date reference itself, so later changes made through that Date object also
     * change this response's time.
     */
    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public String toString() {
        return "FbMatchViewRes{" +
                "matchs=" + matchs +
                ", league=" + league +
                ", serverTime=" + serverTime +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
