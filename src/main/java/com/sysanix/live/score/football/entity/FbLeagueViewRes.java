/*
 * Holds one league shown in a list view, with a numeric id and a name in n; being Serializable, it
 * can travel in a Bundle or Intent extra.
 */
package com.sysanix.live.score.football.entity;

import java.io.Serializable;

/**
 * describe: 列表视图里的联赛
 **/
public class FbLeagueViewRes implements Serializable {
    private int id;//联赛id
    private String n;//联赛名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    @Override
    public String toString() {
        return "FbLeagueViewRes{" +
            "id=" + id +
            ", n=" + n +
            '}';
    }
}
