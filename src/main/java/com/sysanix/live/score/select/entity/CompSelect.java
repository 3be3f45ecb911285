/*
 * Holds one competition entry for the indexable picker: an id, a name, a letter string, a
 * selection state string, a league id and a count. The list sorts and groups entries by the name,
 * because getFieldIndexBy returns compName. The fragment toggles state between Const.SELECT_TRUE
 * and Const.SELECT_FALSE to mark each entry.
 */
package com.sysanix.live.score.select.entity;

import me.yokeyword.indexablerv.IndexableEntity;

public class CompSelect implements IndexableEntity {

    private Long id;
    private String compName;
    private String aTOz;

    /**
     * The fragment reads this with equals() on tap and in initDatas, so a null here throws in
     * those paths.
     */
    private String state;
    private int leagueId;

    private int count;

    /**
     * Does no checks, so a null state passed here reaches the equals() calls made by the fragment.
     */
    public CompSelect(Long id, String compName, String aTOz, String state, int leagueId, int count) {
        this.id = id;
        this.compName = compName;
        this.aTOz = aTOz;
        this.state = state;
        this.leagueId = leagueId;
        this.count = count;
    }

    public CompSelect() {
    }

    @Override
    public String getFieldIndexBy() {
        return compName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // This and setCompName write the same field, so whichever runs last decides the sort key.
        this.compName = indexField;
    }

    /**
     * Empty, so a pinyin value the library computes is not kept.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getATOz() {
        return aTOz;
    }

    public void setATOz(String aTOz) {
        this.aTOz = aTOz;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
