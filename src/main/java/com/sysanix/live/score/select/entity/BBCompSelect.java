/*
 * Holds one competition entry for an indexable list: an id, a name, a letter string, a selection
 * state string, a league id and a count. It meets the indexable library's entity contract by
 * indexing on the name. Because of that, setFieldIndexBy overwrites compName, and the pinyin value
 * handed in is dropped.
 */
package com.sysanix.live.score.select.entity;

import me.yokeyword.indexablerv.IndexableEntity;

public class BBCompSelect implements IndexableEntity {

    private Long id;
    private String compName;
    private String aTOz;

    private String state;
    private int leagueId;

    private int count;

    public BBCompSelect(Long id, String compName, String aTOz, String state,int leagueId, int count) {
        this.id = id;
        this.compName = compName;
        this.aTOz = aTOz;
        this.state = state;
        this.leagueId = leagueId;
        this.count = count;
    }

    /**
     * Leaves id and the three strings null and both ints zero until the setters run.
     */
    public BBCompSelect() {
    }

    @Override
    public String getFieldIndexBy() {
        return compName;
    }

    /**
     * The index field and compName are one value, so renaming through either method changes what
     * the list sorts on and shows.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.compName = indexField;
    }

    /**
     * Left empty, so nothing the library passes in is stored on this object.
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
