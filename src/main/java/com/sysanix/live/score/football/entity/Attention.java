/*
 * Pairs a user id and a match id with a flat copy of that match's display data, one value per
 * field, with no logic of its own. It shares 44 field names with Imdl, all with the same type
 * except s, which is a boxed Integer here and a primitive int there. It leaves out Imdl's dates,
 * eventTeam, eventType, progressTime, sportId and titleDate, and it adds ids, matchId and userId.
 * An instance is built either in one call through the 47-argument constructor, or empty through
 * the no-argument constructor and then filled by setters. Each getter returns exactly what was
 * last stored.
 */
package com.sysanix.live.score.football.entity;

/**
 * describe: 足球赛事关注
 **/
public class Attention {
    /**
     * Declared as Long, unlike the int id further down. The two are separate values, and nothing
     * in this class sets one from the other or checks one against the other.
     */
    private Long ids;
    private Integer matchId;//赛事id
    private Integer userId;//用户id
    /**
     * Boxed Integer, so an unset status is null rather than 0. Copying a null value into
     * Imdl.setS(int), or into any int variable, throws NullPointerException on unboxing.
     */
    private Integer s;//关注状态
    private String l;//联赛名称
    private String mt;//比赛开始的时间
    private String hor;//主队排名
    private String ayr;//客队排名
    private String h;//主队
    private String a;//客队
    /**
     * This and every other int counter starts at 0 and has no range check. So 0 also means "never
     * set", and negative or very large values are stored as given.
     */
    private int co;//角球数据
    private int ac;//客队角球数据
    private int ahs;//客队半场分数
    private int aos;//客队加时分数
    private int ap;//客队点球分数
    private int ar;//客队红卡数
    private int as;//客队分数
    private String awayLogo;//客队图标logo
    private int ay;//客队黄卡数
    private String color;//显示背景颜色
    private String f;//最终比分
    private int hc;//主队角球数
    private int hhs;//主队半场比分
    private String homeLogo;//主队图标logo
    private int hos;//主队加时分数
    private int hp;//主队点球分数
    private int hr;//主队红卡数
    private int hs;//主队分数
    private int hy;//主队黄卡数
    private int ia;//客队降级
    private int id;//事件ID
    private int ie;//客队事件
    private int ih;//主队降级
    private String in;//比赛状态
    private int it;//上半场全场比
    private int leagueHot;//是否热门
    private String leagueLogo;//联赛logo
    private int li;//联赛id
    private int lotteryType;//球队状态
    private int mi;//分钟索引
    private String officialCode;//官方编码
    private String ot;//全场大小球
    /**
     * Kept as a String while the neighbouring mi is an int. The class never relates the two, so
     * any conversion between them happens outside it.
     */
    private String minutes;//比赛分钟
    private int plus;//加时
    private String r;//备注
    private String selectDate;
    private String w;//天气

    /**
     * Assigns all 47 fields from parameters in a fixed positional order, so arguments must come
     * exactly in that order. Many neighbouring parameters share a type, for example the run hos,
     * hp, hr, hs, hy, ia of ints. Swapping two of them, such as hs and hy, compiles without error
     * and silently stores the wrong values. A null literal for an int parameter does not compile,
     * and passing a null Integer variable there throws NullPointerException when it is unboxed.
     */
    public Attention(Long ids, Integer matchId, Integer userId, Integer s, String l, String mt,
                     String hor, String ayr, String h, String a, int co, int ac,
                     int ahs, int aos, int ap, int ar, int as, String awayLogo,
                     int ay, String color, String f, int hc, int hhs, String homeLogo,
                     int hos, int hp, int hr, int hs, int hy, int ia,
                     int id, int ie, int ih, String in, int it, int leagueHot,
                     String leagueLogo, int li, int lotteryType, int mi, String officialCode, String ot,
                     String minutes, int plus, String r, String selectDate, String w) {
        this.ids = ids;
        this.matchId = matchId;
        this.userId = userId;
        this.s = s;
        this.l = l;
        this.mt = mt;
        this.hor = hor;
        this.ayr = ayr;
        this.h = h;
        this.a = a;
        this.co = co;
        this.ac = ac;
        this.ahs = ahs;
        this.aos = aos;
        this.ap = ap;
        this.ar = ar;
        this.as = as;
        this.awayLogo = awayLogo;
        this.ay = ay;
        this.color = color;
        this.f = f;
        this.hc = hc;
        this.hhs = hhs;
        this.homeLogo = homeLogo;
        this.hos = hos;
        this.hp = hp;
        this.hr = hr;
        this.hs = hs;
        this.hy = hy;
        this.ia = ia;
        this.id = id;
        this.ie = ie;
        this.ih = ih;
        this.in = in;
        this.it = it;
        this.leagueHot = leagueHot;
        this.leagueLogo = leagueLogo;
        this.li = li;
        this.lotteryType = lotteryType;
        this.mi = mi;
        this.officialCode = officialCode;
        this.ot = ot;
        this.minutes = minutes;
        this.plus = plus;
        this.r = r;
        this.selectDate = selectDate;
        this.w = w;
    }

    /**
     * Leaves every reference field null and every int field 0, so the object can be filled step by
     * step through the setters.
     */
    public Attention() {
    }

    public Long getIds() {
        return ids;
    }

    /**
     * This setter and the others store the given value directly and check nothing. Null is
     * accepted for every boxed or String field and simply replaces the previous value.
     */
    public void setIds(Long ids) {
        this.ids = ids;
    }

    /**
     * Returns the boxed Integer, which is null when never set. Compare two match ids with equals,
     * not ==, because == compares references. Two boxed values of 1000 may be different objects,
     * while values from -128 to 127 come from the shared cache and compare equal.
     */
    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    /**
     * Behaves like getMatchId: it returns null when unset, and unboxing that null into an int
     * throws NullPointerException.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getS() {
        return s;
    }

    public void setS(Integer s) {
        this.s = s;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public String getHor() {
        return hor;
    }

    public void setHor(String hor) {
        this.hor = hor;
    }

    public String getAyr() {
        return ayr;
    }

    public void setAyr(String ayr) {
        this.ayr = ayr;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public int getCo() {
        return co;
    }

    public void setCo(int co) {
        this.co = co;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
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

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public int getPlus() {
        return plus;
    }

    public void setPlus(int plus) {
        this.plus = plus;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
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
     * Builds one line listing all 47 fields in declaration order. String fields are wrapped in
     * single quotes; numbers and the boxed Long and Integer fields are not. So a record with s and
     * l both unset prints s=null, l='null', and the quoted form makes a null String look like the
     * text null.
     */
    @Override
    public String toString() {
        return "Attention{" +
                "ids=" + ids +
                ", matchId=" + matchId +
                ", userId=" + userId +
                ", s=" + s +
                ", l='" + l + '\'' +
                ", mt='" + mt + '\'' +
                ", hor='" + hor + '\'' +
                ", ayr='" + ayr + '\'' +
                ", h='" + h + '\'' +
                ", a='" + a + '\'' +
                ", co=" + co +
                ", ac=" + ac +
                ", ahs=" + ahs +
                ", aos=" + aos +
                ", ap=" + ap +
                ", ar=" + ar +
                ", as=" + as +
                ", awayLogo='" + awayLogo + '\'' +
                ", ay=" + ay +
                ", color='" + color + '\'' +
                ", f='" + f + '\'' +
                ", hc=" + hc +
                ", hhs=" + hhs +
                ", homeLogo='" + homeLogo + '\'' +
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
                ", leagueHot=" + leagueHot +
                ", leagueLogo='" + leagueLogo + '\'' +
                ", li=" + li +
                ", lotteryType=" + lotteryType +
                ", mi=" + mi +
                ", officialCode='" + officialCode + '\'' +
                ", ot='" + ot + '\'' +
                ", minutes='" + minutes + '\'' +
                ", plus=" + plus +
                ", r='" + r + '\'' +
                ", selectDate='" + selectDate + '\'' +
                ", w='" + w + '\'' +
                '}';
    }
}
