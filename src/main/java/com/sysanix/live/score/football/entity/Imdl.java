/*
 * Holds one match row as fifty independent fields: logos for both sides and for the league, a
 * league hot flag, an official code, minutes, sport id, title date, progress time and two event
 * fields. These sit next to many short-named int and String fields and a nested DatesBean. Lists
 * of it are carried by ImdlData and FbMatchViewRes, and 44 of its field names reappear in
 * Attention. Storage is all it does: each setter overwrites one field, each getter returns it
 * unchanged, and nothing is computed or validated.
 */
package com.sysanix.live.score.football.entity;

/**
 * No constructor is declared, so Java supplies the no-argument one. Every instance starts empty
 * and is filled through setters.
 */
public class Imdl {

    /**
     * Every int field in this class starts at 0 and every String at null until set. Nothing is
     * validated, so empty strings, negative numbers and out-of-range values are stored exactly as
     * given.
     */
    private String a;
    private int ac;
    private int ahs;
    private int aos;
    private int ap;
    private int ar;
    private int as;
    private String awayLogo;
    private int ay;
    private String ayr;
    private int co;
    private String color;
    /**
     * Stays null until setDates is called, so a chain such as getDates().getAdditionalProp1()
     * throws NullPointerException on a fresh instance unless the caller checks for null first.
     */
    private DatesBean dates;
    private String f;
    private String h;
    private int hc;
    private int hhs;
    private String homeLogo;
    private String hor;
    private int hos;
    private int hp;
    private int hr;
    private int hs;
    private int hy;
    private int ia;
    private int id;
    private int ie;
    private int ih;
    private String in;
    private int it;
    private String l;
    private int leagueHot;
    private String leagueLogo;
    private int li;
    private int lotteryType;
    private int mi;
    private String mt;
    private String officialCode;
    private String ot;
    private String minutes;
    private int plus;
    private String r;
    /**
     * A primitive int here but a boxed Integer in Attention. Passing a null Attention.getS() to
     * setS therefore throws NullPointerException, and an unset value here reads back as 0, not
     * null.
     */
    private int s;
    private String selectDate;
    private String w;
    /**
     * eventTeam and eventType default to 0, so a 0 read back from them also covers the case where
     * nothing was ever set.
     */
    private int eventTeam;
    private int eventType;
    /**
     * The only boxed numeric field in the class, so it can be null when no progress time was
     * given. Unboxing a null getProgressTime() into an int throws NullPointerException.
     */
    private Integer progressTime;//比赛进度时间

    private  int sportId;//运动类型

    private  String titleDate;//标题时间

    public Integer getProgressTime() {
        return progressTime;
    }

    public void setProgressTime(Integer progressTime) {
        this.progressTime = progressTime;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getTitleDate() {
        return titleDate;
    }

    public void setTitleDate(String titleDate) {
        this.titleDate = titleDate;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getPlus() {
        return plus;
    }

    public void setPlus(int plus) {
        this.plus = plus;
    }

    public  String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public int getEventTeam() {
        return eventTeam;
    }

    public void setEventTeam(int eventTeam) {
        this.eventTeam = eventTeam;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public int getAc() {
        return ac;
    }

    public void setAc(int ac) {
        this.ac = ac;
    }

    public int getAhs() {
        return ahs;
    }

    public void setAhs(int ahs) {
        this.ahs = ahs;
    }

    public int getAos() {
        return aos;
    }

    public void setAos(int aos) {
        this.aos = aos;
    }

    public int getAp() {
        return ap;
    }

    public void setAp(int ap) {
        this.ap = ap;
    }

    public int getAr() {
        return ar;
    }

    public void setAr(int ar) {
        this.ar = ar;
    }

    public int getAs() {
        return as;
    }

    public void setAs(int as) {
        this.as = as;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public int getAy() {
        return ay;
    }

    public void setAy(int ay) {
        this.ay = ay;
    }

    public String getAyr() {
        return ayr;
    }

    public void setAyr(String ayr) {
        this.ayr = ayr;
    }

    public int getCo() {
        return co;
    }

    public void setCo(int co) {
        this.co = co;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public DatesBean getDates() {
        return dates;
    }

    /**
     * Keeps the passed DatesBean object itself, so later changes made through that same object
     * also show up in this Imdl.
     */
    public void setDates(DatesBean dates) {
        this.dates = dates;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public int getHc() {
        return hc;
    }

    public void setHc(int hc) {
        this.hc = hc;
    }

    public int getHhs() {
        return hhs;
    }

    public void setHhs(int hhs) {
        this.hhs = hhs;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getHor() {
        return hor;
    }

    public void setHor(String hor) {
        this.hor = hor;
    }

    public int getHos() {
        return hos;
    }

    public void setHos(int hos) {
        this.hos = hos;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getHs() {
        return hs;
    }

    public void setHs(int hs) {
        this.hs = hs;
    }

    public int getHy() {
        return hy;
    }

    public void setHy(int hy) {
        this.hy = hy;
    }

    public int getIa() {
        return ia;
    }

    public void setIa(int ia) {
        this.ia = ia;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIe() {
        return ie;
    }

    public void setIe(int ie) {
        this.ie = ie;
    }

    public int getIh() {
        return ih;
    }

    public void setIh(int ih) {
        this.ih = ih;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public int getIt() {
        return it;
    }

    public void setIt(int it) {
        this.it = it;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public int getLeagueHot() {
        return leagueHot;
    }

    public void setLeagueHot(int leagueHot) {
        this.leagueHot = leagueHot;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public int getLi() {
        return li;
    }

    public void setLi(int li) {
        this.li = li;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }

    public int getMi() {
        return mi;
    }

    public void setMi(int mi) {
        this.mi = mi;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public String getOfficialCode() {
        return officialCode;
    }

    public void setOfficialCode(String officialCode) {
        this.officialCode = officialCode;
    }

    public String getOt() {
        return ot;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    /**
     * A static nested class, so it can be created without an Imdl instance. Its three Strings are
     * independent and each stays null until set. It declares no toString, so Imdl.toString prints
     * it in Object's default class-name-and-hash form.
     */
    public static class DatesBean {

        /**
         * Setting any one of these three leaves the other two untouched, null if never set.
         */
        private String additionalProp1;
        private String additionalProp2;
        private String additionalProp3;

        public String getAdditionalProp1() {
            return additionalProp1;
        }

        public void setAdditionalProp1(String additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public String getAdditionalProp2() {
            return additionalProp2;
        }

        public void setAdditionalProp2(String additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }

        public String getAdditionalProp3() {
            return additionalProp3;
        }

        public void setAdditionalProp3(String additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }
    }

    @Override
    public String toString() {
        return "Imdl{" +
                "a='" + a + '\'' +
                ", ac=" + ac +
                ", ahs=" + ahs +
                ", aos=" + aos +
                ", ap=" + ap +
                ", ar=" + ar +
                ", as=" + as +
                ", awayLogo='" + awayLogo + '\'' +
                ", ay=" + ay +
                ", ayr='" + ayr + '\'' +
                ", co=" + co +
                ", color='" + color + '\'' +
                ", dates=" + dates +
                ", f='" + f + '\'' +
                ", h='" + h + '\'' +
                ", hc=" + hc +
                ", hhs=" + hhs +
                ", homeLogo='" + homeLogo + '\'' +
                ", hor='" + hor + '\'' +
                ", hos=" + hos +
                ", hp=" + hp +
                ", hr=" + hr +
                ", hs=" + hs +
                ", hy=" + hy +
                ", ia=" + ia +
                ", id=" + id +
                ", ie=" + ie +
                ", ih=" + ih +
                ", in='" + in + '\'' +
                ", it=" + it +
                ", l='" + l + '\'' +
                ", leagueHot=" + leagueHot +
                ", leagueLogo='" + leagueLogo + '\'' +
                ", li=" + li +
                ", lotteryType=" + lotteryType +
                ", mi=" + mi +
                ", mt='" + mt + '\'' +
                ", officialCode='" + officialCode + '\'' +
                ", ot='" + ot + '\'' +
                ", minutes='" + minutes + '\'' +
                ", plus=" + plus +
                ", r='" + r + '\'' +
                ", s=" + s +
                ", selectDate='" + selectDate + '\'' +
                ", w='" + w + '\'' +
                ", eventTeam=" + eventTeam +
                '}';
    }
}
