/*
 * Holds a parsed server reply: a message and numeric code at the top, and a nested data block
 * carrying a date map, a selected date string and a list of per-match records. Every class is
 * plain mutable state with an implicit no-argument constructor, getters and setters, so an object
 * is built empty and then filled field by field. No method checks, converts or copies anything, so
 * a reader gets back exactly what was stored, including null strings and zero ints for fields
 * never set.
 */
package com.sysanix.live.score.football.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Top-level reply object; data is null until setData is called, so callers must check it before
 * reaching dates or the result list.
 */
public class ResultsRes {

    private String message;
    /**
     * A primitive int, so a reply that never sets it reads as 0 rather than null; nothing here
     * says which values mean success.
     */
    private int code;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it show up in this
     * reply.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Joins the three fields into one line; data is rendered by DataBean's toString, which is not
     * overridden, so only its class name and identity hash appear, not its dates or matches, and a
     * null data prints as data=null.
     */
    @Override
    public String toString() {
        return "ResultsRes{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static, so it can be constructed on its own without an enclosing ResultsRes, which lets it
     * be created before being handed to setData.
     */
    public static class DataBean {

        /**
         * A raw LinkedHashMap with no key or value types fixed here, so callers must cast what
         * they read out; iteration follows insertion order, keeping entries in the order they were
         * put in.
         */
        private LinkedHashMap dates;
        /**
         * Kept as a plain string; nothing parses it or checks it against the keys of dates.
         */
        private String selectDate;
        /**
         * May be null if never set, or empty; the list is stored and handed back by reference, so
         * edits by one holder are seen by all.
         */
        private List<ResultBean> result;

        public LinkedHashMap getDates() {
            return dates;
        }

        public void setDates(LinkedHashMap dates) {
            this.dates = dates;
        }

        public String getSelectDate() {
            return selectDate;
        }

        public void setSelectDate(String selectDate) {
            this.selectDate = selectDate;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Replaces the whole list at once; an earlier list is not merged with the new one.
         */
        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One entry of the result list; static like DataBean, and each field is independent, with
         * no method deriving one value from another.
         */
        public static class ResultBean {
            // Field names match the short keys of the server's JSON.

            private int co;
            /**
             * Unset int fields stay 0 and unset String fields stay null, so a record whose key was
             * absent cannot be told apart from one that carried a real zero.
             */
            private int id;
            private int mi;
            private int li;
            private int s;
            private String mt;
            private int ot;
            private String l;
            private String r;
            private String h;
            private int hs;
            private int hhs;
            private int hc;
            private int hy;
            private int hr;
            private int hp;
            private String hor;
            private String a;
            private int as;
            private int ahs;
            private int ac;
            private int ay;
            private int ar;
            private int ap;
            private String ayr;
            private int ia;
            private int it;
            private String f;
            /**
             * The remaining fields use spelled-out names but behave the same way: stored as given,
             * with no range or format checks.
             */
            private int lotteryType;
            private int ih;
            private int leagueHot;
            /**
             * The three logo strings are kept exactly as set; nothing here loads, resolves or
             * validates them.
             */
            private String leagueLogo;
            private String homeLogo;
            private String awayLogo;
            private int round;
            private int eventTeam;
            private int eventType;
            /**
             * color, eventTeam, eventType, plus, in and minutes have accessors like the others but
             * are absent from toString below, so they never appear in its text.
             */
            private String color;
            private int plus;
            private String in;
            private String minutes;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getEventTeam() {
                return eventTeam;
            }

            public void setEventTeam(int eventTeam) {
                this.eventTeam = eventTeam;
            }

            public int getEventType() {
                return eventType;
            }

            public void setEventType(int eventType) {
                this.eventType = eventType;
            }

            /**
             * in is an ordinary field name in Java, so getIn and setIn follow the same get and set
             * pattern as every other field.
             */
            public String getIn() {
                return in;
            }

            public void setIn(String in) {
                this.in = in;
            }

            /**
             * minutes is a String rather than an int, so the text is kept verbatim and must be
             * parsed before any arithmetic.
             */
            public String getMinutes() {
                return minutes;
            }

            public void setMinutes(String minutes) {
                this.minutes = minutes;
            }

            /**
             * plus is an int and, like the other ints, reads 0 when never set.
             */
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

            public int getCo() {
                return co;
            }

            public void setCo(int co) {
                this.co = co;
            }

            /**
             * id is a plain int with no uniqueness enforced here; two records in the list may hold
             * the same value.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMi() {
                return mi;
            }

            public void setMi(int mi) {
                this.mi = mi;
            }

            public int getLi() {
                return li;
            }

            public void setLi(int li) {
                this.li = li;
            }

            public int getS() {
                return s;
            }

            public void setS(int s) {
                this.s = s;
            }

            public String getMt() {
                return mt;
            }

            public void setMt(String mt) {
                this.mt = mt;
            }

            public int getOt() {
                return ot;
            }

            public void setOt(int ot) {
                this.ot = ot;
            }

            public String getL() {
                return l;
            }

            public void setL(String l) {
                this.l = l;
            }

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public int getHs() {
                return hs;
            }

            public void setHs(int hs) {
                this.hs = hs;
            }

            /**
             * hhs and hs are separate int fields; setting one never touches the other.
             */
            public int getHhs() {
                return hhs;
            }

            public void setHhs(int hhs) {
                this.hhs = hhs;
            }

            public int getHc() {
                return hc;
            }

            public void setHc(int hc) {
                this.hc = hc;
            }

            public int getHy() {
                return hy;
            }

            public void setHy(int hy) {
                this.hy = hy;
            }

            public int getHr() {
                return hr;
            }

            public void setHr(int hr) {
                this.hr = hr;
            }

            public int getHp() {
                return hp;
            }

            public void setHp(int hp) {
                this.hp = hp;
            }

            public String getHor() {
                return hor;
            }

            public void setHor(String hor) {
                this.hor = hor;
            }

            public String getA() {
                return a;
            }

            public void setA(String a) {
                this.a = a;
            }

            public int getAs() {
                return as;
            }

            public void setAs(int as) {
                this.as = as;
            }

            public int getAhs() {
                return ahs;
            }

            public void setAhs(int ahs) {
                this.ahs = ahs;
            }

            public int getAc() {
                return ac;
            }

            public void setAc(int ac) {
                this.ac = ac;
            }

            public int getAy() {
                return ay;
            }

            public void setAy(int ay) {
                this.ay = ay;
            }

            public int getAr() {
                return ar;
            }

            public void setAr(int ar) {
                this.ar = ar;
            }

            public int getAp() {
                return ap;
            }

            public void setAp(int ap) {
                this.ap = ap;
            }

            /**
             * ayr is a String while the neighbouring fields are ints, so it prints quoted in
             * toString.
             */
            public String getAyr() {
                return ayr;
            }

            public void setAyr(String ayr) {
                this.ayr = ayr;
            }

            public int getIa() {
                return ia;
            }

            public void setIa(int ia) {
                this.ia = ia;
            }

            public int getIt() {
                return it;
            }

            public void setIt(int it) {
                this.it = it;
            }

            public String getF() {
                return f;
            }

            public void setF(String f) {
                this.f = f;
            }

            public int getLotteryType() {
                return lotteryType;
            }

            public void setLotteryType(int lotteryType) {
                this.lotteryType = lotteryType;
            }

            public int getIh() {
                return ih;
            }

            public void setIh(int ih) {
                this.ih = ih;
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

            public String getHomeLogo() {
                return homeLogo;
            }

            public void setHomeLogo(String homeLogo) {
                this.homeLogo = homeLogo;
            }

            public String getAwayLogo() {
                return awayLogo;
            }

            public void setAwayLogo(String awayLogo) {
                this.awayLogo = awayLogo;
            }

            public int getRound() {
                return round;
            }

            public void setRound(int round) {
                this.round = round;
            }

            /**
             * Prints the fields from co through round in declaration order, wrapping each String
             * in single quotes; a null mt therefore prints as mt='null', the same as the
             * four-letter text null would.
             */
            @Override
            public String toString() {
                return "ResultBean{" +
                        "co=" + co +
                        ", id=" + id +
                        ", mi=" + mi +
                        ", li=" + li +
                        ", s=" + s +
                        ", mt='" + mt + '\'' +
                        ", ot=" + ot +
                        ", l='" + l + '\'' +
                        ", r='" + r + '\'' +
                        ", h='" + h + '\'' +
                        ", hs=" + hs +
                        ", hhs=" + hhs +
                        ", hc=" + hc +
                        ", hy=" + hy +
                        ", hr=" + hr +
                        ", hp=" + hp +
                        ", hor='" + hor + '\'' +
                        ", a='" + a + '\'' +
                        ", as=" + as +
                        ", ahs=" + ahs +
                        ", ac=" + ac +
                        ", ay=" + ay +
                        ", ar=" + ar +
                        ", ap=" + ap +
                        ", ayr='" + ayr + '\'' +
                        ", ia=" + ia +
                        ", it=" + it +
                        ", f='" + f + '\'' +
                        ", lotteryType=" + lotteryType +
                        ", ih=" + ih +
                        ", leagueHot=" + leagueHot +
                        ", leagueLogo='" + leagueLogo + '\'' +
                        ", homeLogo='" + homeLogo + '\'' +
                        ", awayLogo='" + awayLogo + '\'' +
                        ", round=" + round +
                        '}';
            }
        }
    }
}
