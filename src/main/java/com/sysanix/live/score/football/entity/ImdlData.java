/*
 * Wraps a single list of Imdl match rows, which is null until setMatchs is called. toString prints
 * the list through the list's own toString.
 */
package com.sysanix.live.score.football.entity;

import java.util.List;

public class ImdlData {

    private List<Imdl> matchs;

    public List<Imdl> getMatchs() {
        return matchs;
    }

    public void setMatchs(List<Imdl> matchs) {
        this.matchs = matchs;
    }

    @Override
    public String toString() {
        return "ImdlData{" +
                "matchs=" + matchs +
                '}';
    }
}
