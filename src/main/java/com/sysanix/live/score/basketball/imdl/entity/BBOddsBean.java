/*
 * Holds one odds push as a single nested object that carries a company id, a market code, a data
 * code and three odds strings. The outer class adds nothing but the nesting, so callers go through
 * getOdds() and must check it for null before reading the inner fields.
 */
package com.sysanix.live.score.basketball.imdl.entity;

/**
 * An odds push (type 2): one company's new odds for one market.
 */
public class BBOddsBean {
    private OddsBean odds;

    public OddsBean getOdds() {
        return odds;
    }

    public void setOdds(OddsBean odds) {
        this.odds = odds;
    }

    /**
     * oddsType 2 handicap (让分), 3 total points (总分); dataType 2 and 3 are live values;
     * left/middle/right as in BBImdlIndexNum.
     */
    public static class OddsBean {
        /**
         * companyId, oddsType and dataType are ints, so an absent value reads as 0, which is not
         * one of the codes listed above.
         */
        private int companyId;
        private int oddsType;
        private int dataType;
        /**
         * The odds stay Strings and are shown as sent. Any caller that compares them as numbers
         * must parse them and handle empty or non-numeric text itself.
         */
        private String left;
        private String middle;
        private String right;

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public int getOddsType() {
            return oddsType;
        }

        public void setOddsType(int oddsType) {
            this.oddsType = oddsType;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getMiddle() {
            return middle;
        }

        public void setMiddle(String middle) {
            this.middle = middle;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
