/*
 * Holds a server response made of a message, an integer code and a list of DataBean records, each
 * a flat set of int and String values with one getter and one setter apiece. The whole object, not
 * each record, is what the information list adds as one adapter item, so one
 * RecommendMatchListViewBinder row receives the entire data list. Nothing here checks or converts
 * values: int fields read 0 and String and list fields read null until set.
 */
package com.sysanix.live.imformation.entity;

import java.util.List;

public class CompetitionRes {

    private String message;
    /**
     * A plain int, so an unset code reads 0; nothing in this class tells success codes from
     * failure codes.
     */
    private int code;
    /**
     * May be null until set; the information list stores the whole response without reading this
     * list, so a null list is passed on unchanged.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Prints data through the List's own toString. DataBean has no toString override, so each
     * record appears as its class name and identity hash, not its field values.
     */
    @Override
    public String toString() {
        return "CompetitionRes{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * A mutable record with no constructor arguments, so it is filled field by field through the
     * setters. It has no equals or hashCode override, so two records holding the same values still
     * compare unequal.
     */
    public static class DataBean {
        // Short field names match the JSON keys sent by the server
        private String a;
        private int ac;
        private int ahs;
        private int ap;
        private int ar;
        private int as;
        /**
         * awayLogo, homeLogo and leagueLogo are kept as plain strings with no format check; a
         * caller that loads them must cope with null or malformed values.
         */
        private String awayLogo;
        private int ay;
        private String ayr;
        private String f;
        private String h;
        private int hc;
        private int hhs;
        private String homeLogo;
        private String hor;
        private int hp;
        private int hr;
        private int hs;
        private int hy;
        private int ia;
        private int id;
        private int ih;
        private int it;
        private String l;
        /**
         * leagueHot, lotteryType and sportType are stored as plain ints with no range check, so
         * any value the sender provides is accepted, and an absent one reads 0.
         */
        private int leagueHot;
        private String leagueLogo;
        private int li;
        private int lotteryType;
        private int mi;
        private String mt;
        private int ot;
        private String r;
        private int s;
        private int sportType;

        /**
         * Every accessor is a bare read or write with no side effects, so setting one field never
         * changes another and setting the same value twice is harmless.
         */
        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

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

        public String getR() {
            return r;
        }

        public void setR(String r) {
            this.r = r;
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
    }
}
