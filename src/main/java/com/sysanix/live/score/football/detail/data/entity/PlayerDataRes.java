/*
 * Holds one player's figures for a single football match inside a response envelope: code and
 * message beside a DataBean of identity, position and per-match counts. Every member is a plain
 * field with a getter and setter, and nothing is computed or checked here, so ratios such as pass
 * accuracy are left to whoever reads the bean.
 */
package com.sysanix.live.score.football.detail.data.entity;

/**
 * 球员本场数据
 */
public class PlayerDataRes {
    private String message;
    /**
     * Result code of the response; no value is interpreted in this class, so callers decide which
     * codes mean the data can be used.
     */
    private int code;
    /**
     * Null until set, so a reader must check it before reading any player figure.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Per-match figures of one player. Counts are ints, so a figure that is never set reads as 0,
     * the same as a real zero.
     */
    public static class DataBean {
        private int playerId;
        private String nameZh;
        private String image;//头像
        private String countryLogo;//国旗
        private int number;//球衣号码
        private String positionStr;//位置
        private String preferredFootStr;//惯用脚
        /**
         * Kept as text, unlike the counts below, so any numeric use needs parsing and has to cope
         * with a blank or missing rating.
         */
        private String rating;//评分
        private int minutesPlayed;//出场时间
        private int goals;
        private int assists;
        private int redCards;
        private int yellowCards;
        private int goodHighClaim;//争顶
        private int tackles;//抢断
        private int clearances;//解围
        private int interceptions;//拦截
        /**
         * Total passes; passesAccuracy below is a count of successful passes, not a percentage, so
         * a rate needs both: 40 successful of 50 gives 40 / 50 = 80%.
         */
        private int passes;//传球总数
        /**
         * Any rate built from this must handle passes == 0, where the division has no value.
         */
        private int passesAccuracy;//成功传球
        private int keyPasses;//关键传球
        /**
         * Like passesAccuracy these are counts of successes; the bean holds no attempt totals for
         * crosses or long balls, so no rate can be built for them from this data.
         */
        private int crossesAccuracy;//成功传中
        private int longBallsAccuracy;//成功长传
        /**
         * Shots and shotsOnTarget form an attempt and success pair: 5 shots with 2 on target gives
         * 2 / 5 = 40% accuracy.
         */
        private int shots;//射门
        private int shotsOnTarget;//射正
        /**
         * Attempts to beat a player; dribbleSucc is the successful part, so 4 attempts with 3
         * successes is 75%.
         */
        private int dribble;//过人
        private int dribbleSucc;//过人成功
        private int wasFouled;//被犯规
        private int fouls;//犯规

        /**
         * Each accessor only reads or writes its field, with no conversion or range check, so
         * negative or oversized counts pass through unchanged.
         */
        public int getPlayerId() {
            return playerId;
        }

        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }

        public String getNameZh() {
            return nameZh;
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCountryLogo() {
            return countryLogo;
        }

        public void setCountryLogo(String countryLogo) {
            this.countryLogo = countryLogo;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPositionStr() {
            return positionStr;
        }

        public void setPositionStr(String positionStr) {
            this.positionStr = positionStr;
        }

        public String getPreferredFootStr() {
            return preferredFootStr;
        }

        public void setPreferredFootStr(String preferredFootStr) {
            this.preferredFootStr = preferredFootStr;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public int getMinutesPlayed() {
            return minutesPlayed;
        }

        public void setMinutesPlayed(int minutesPlayed) {
            this.minutesPlayed = minutesPlayed;
        }

        public int getGoals() {
            return goals;
        }

        public void setGoals(int goals) {
            this.goals = goals;
        }

        public int getAssists() {
            return assists;
        }

        public void setAssists(int assists) {
            this.assists = assists;
        }

        public int getRedCards() {
            return redCards;
        }

        public void setRedCards(int redCards) {
            this.redCards = redCards;
        }

        public int getYellowCards() {
            return yellowCards;
        }

        public void setYellowCards(int yellowCards) {
            this.yellowCards = yellowCards;
        }

        public int getGoodHighClaim() {
            return goodHighClaim;
        }

        public void setGoodHighClaim(int goodHighClaim) {
            this.goodHighClaim = goodHighClaim;
        }

        public int getTackles() {
            return tackles;
        }

        public void setTackles(int tackles) {
            this.tackles = tackles;
        }

        public int getClearances() {
            return clearances;
        }

        public void setClearances(int clearances) {
            this.clearances = clearances;
        }

        public int getInterceptions() {
            return interceptions;
        }

        public void setInterceptions(int interceptions) {
            this.interceptions = interceptions;
        }

        public int getPasses() {
            return passes;
        }

        public void setPasses(int passes) {
            this.passes = passes;
        }

        public int getPassesAccuracy() {
            return passesAccuracy;
        }

        public void setPassesAccuracy(int passesAccuracy) {
            this.passesAccuracy = passesAccuracy;
        }

        public int getKeyPasses() {
            return keyPasses;
        }

        public void setKeyPasses(int keyPasses) {
            this.keyPasses = keyPasses;
        }

        public int getCrossesAccuracy() {
            return crossesAccuracy;
        }

        public void setCrossesAccuracy(int crossesAccuracy) {
            this.crossesAccuracy = crossesAccuracy;
        }

        public int getLongBallsAccuracy() {
            return longBallsAccuracy;
        }

        public void setLongBallsAccuracy(int longBallsAccuracy) {
            this.longBallsAccuracy = longBallsAccuracy;
        }

        public int getShots() {
            return shots;
        }

        public void setShots(int shots) {
            this.shots = shots;
        }

        public int getShotsOnTarget() {
            return shotsOnTarget;
        }

        public void setShotsOnTarget(int shotsOnTarget) {
            this.shotsOnTarget = shotsOnTarget;
        }

        public int getDribble() {
            return dribble;
        }

        public void setDribble(int dribble) {
            this.dribble = dribble;
        }

        public int getDribbleSucc() {
            return dribbleSucc;
        }

        public void setDribbleSucc(int dribbleSucc) {
            this.dribbleSucc = dribbleSucc;
        }

        public int getWasFouled() {
            return wasFouled;
        }

        public void setWasFouled(int wasFouled) {
            this.wasFouled = wasFouled;
        }

        public int getFouls() {
            return fouls;
        }

        public void setFouls(int fouls) {
            this.fouls = fouls;
        }
    }
}
