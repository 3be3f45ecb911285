/*
 * Plain data holder for one match row, kept entirely as text except for three int fields. It
 * stores a league name, time, state text, six home and six away value slots, the team names, and
 * total and difference text, plus co, id, type and weekNum. Every accessor passes a value straight
 * through with no parsing or checks. String fields start as null and ints as 0.
 */
package com.sysanix.live.score.basketball.imdl.entity;

public class BBImdl {

    /**
     * Several field names match the row view ids filled by BBResultAdapter (teamName, time, state,
     * fencha, total), but nothing here links them.
     */
    private String teamName;
    private String time;
    /**
     * State is free text here, whereas the adapter compares BBImdlEntity's state as an int.
     */
    private String state;
    /**
     * val1 to val6 share names with the adapter's six score views per side. There, slots 1–4 show
     * period scores, 5 the extra score and 6 the final. Here they are only unparsed strings.
     */
    private String val1_home;
    private String val2_home;
    private String val3_home;
    private String val4_home;
    private String val5_home;
    private String val6_home;

    private String val1_away;
    private String val2_away;
    private String val3_away;
    private String val4_away;
    private String val5_away;
    private String val6_away;
    private String homeName;
    private String awayName;
    /**
     * Total and difference are kept already formatted as text, so no numeric check or "-" fallback
     * applies to them.
     */
    private String total;
    private String fencha;
    /**
     * co, id and type are primitive ints defaulting to 0, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int co;
    private int id;
    /**
     * weekNum is stored as a String, so any number format survives exactly as given.
     */
    private String weekNum;
    private int type;

    /**
     * Like every accessor below, this only reads or writes the field directly.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(String weekNum) {
        this.weekNum = weekNum;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCo() {
        return co;
    }

    public void setCo(int co) {
        this.co = co;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFencha() {
        return fencha;
    }

    public void setFencha(String fencha) {
        this.fencha = fencha;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getVal1_home() {
        return val1_home;
    }

    public void setVal1_home(String val1_home) {
        this.val1_home = val1_home;
    }

    public String getVal2_home() {
        return val2_home;
    }

    public void setVal2_home(String val2_home) {
        this.val2_home = val2_home;
    }

    public String getVal3_home() {
        return val3_home;
    }

    public void setVal3_home(String val3_home) {
        this.val3_home = val3_home;
    }

    public String getVal4_home() {
        return val4_home;
    }

    public void setVal4_home(String val4_home) {
        this.val4_home = val4_home;
    }

    public String getVal5_home() {
        return val5_home;
    }

    public void setVal5_home(String val5_home) {
        this.val5_home = val5_home;
    }

    public String getVal6_home() {
        return val6_home;
    }

    public void setVal6_home(String val6_home) {
        this.val6_home = val6_home;
    }

    public String getVal1_away() {
        return val1_away;
    }

    public void setVal1_away(String val1_away) {
        this.val1_away = val1_away;
    }

    public String getVal2_away() {
        return val2_away;
    }

    public void setVal2_away(String val2_away) {
        this.val2_away = val2_away;
    }

    public String getVal3_away() {
        return val3_away;
    }

    public void setVal3_away(String val3_away) {
        this.val3_away = val3_away;
    }

    public String getVal4_away() {
        return val4_away;
    }

    public void setVal4_away(String val4_away) {
        this.val4_away = val4_away;
    }

    public String getVal5_away() {
        return val5_away;
    }

    public void setVal5_away(String val5_away) {
        this.val5_away = val5_away;
    }

    public String getVal6_away() {
        return val6_away;
    }

    public void setVal6_away(String val6_away) {
        this.val6_away = val6_away;
    }
}
