/*
 * Maps the live basketball statistics response into nested mutable beans. The outer object carries
 * code and message, and data holds per-team info, a totals row per team, a player list per team
 * and a list of best-player rows. Nothing here computes or validates; each field is filled from
 * the response or by the client. Unset objects and lists stay null and unset numbers stay 0. Home
 * and away share types, so one path can handle either side.
 */
package com.sysanix.live.score.basketball.detail.entity;

import java.util.List;

/**
 * 篮球即时统计（LIVE_IMDL_BB/{id}）：两队信息、全队统计、球员统计列表和最佳球员。
 */
public class BBLiveImdlRes {
    /**
     * code and data are separate fields and nothing here ties them together, so a caller should
     * null-check data even when code reports success.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The home and away sides sit in parallel fields (home/away, homeTotal/awayTotal,
     * homeList/awayList) rather than in pairs. Code handling one side must pick its matching three
     * fields itself.
     */
    public static class DataBean {
        private HomeBean home;
        /**
         * AwayBean adds nothing to HomeBean, so away can be passed wherever a HomeBean is taken.
         */
        private AwayBean away;
        private TotalBean homeTotal;
        private TotalBean awayTotal;
        /**
         * The player lists are independent of the totals; nothing checks that they agree. Example:
         * home players scoring 20, 18 and 12 sum to 50, yet homeTotal.points is read as sent.
         */
        private List<PlayerStatistics> homeList;
        private List<PlayerStatistics> awayList;
        /**
         * Unlike the player lists, which are split by team, each row of bestPlayers holds both
         * teams side by side for one category.
         */
        private List<BestPlayersBean> bestPlayers;

        public HomeBean getHome() {
            return home;
        }

        public void setHome(HomeBean home) {
            this.home = home;
        }

        public AwayBean getAway() {
            return away;
        }

        public void setAway(AwayBean away) {
            this.away = away;
        }

        public TotalBean getHomeTotal() {
            return homeTotal;
        }

        public void setHomeTotal(TotalBean homeTotal) {
            this.homeTotal = homeTotal;
        }

        public TotalBean getAwayTotal() {
            return awayTotal;
        }

        public void setAwayTotal(TotalBean awayTotal) {
            this.awayTotal = awayTotal;
        }

        /**
         * Returns the stored list itself, so any change a caller makes, such as adding a summary
         * row, shows in later calls.
         */
        public List<PlayerStatistics> getHomeList() {
            return homeList;
        }

        /**
         * Stores the caller's list reference, not a copy; later changes to that list show here.
         */
        public void setHomeList(List<PlayerStatistics> homeList) {
            this.homeList = homeList;
        }

        public List<PlayerStatistics> getAwayList() {
            return awayList;
        }

        public void setAwayList(List<PlayerStatistics> awayList) {
            this.awayList = awayList;
        }

        /**
         * Also returns the stored list, with no copy and possibly null.
         */
        public List<BestPlayersBean> getBestPlayers() {
            return bestPlayers;
        }

        public void setBestPlayers(List<BestPlayersBean> bestPlayers) {
            this.bestPlayers = bestPlayers;
        }

        /**
         * 球队信息：名称、本节犯规、剩余暂停
         */
        public static class HomeBean {
            /**
             * Both names are kept as sent; nothing here falls back from one to the other, so the
             * short name may be null while the full one is set.
             */
            private String nameZh;
            private String shortNameZh;
            /**
             * Both counts default to 0 when missing, which reads the same as a real zero.
             */
            private int totalFoul;
            private int remainPause;

            public String getNameZh() {
                return nameZh;
            }

            public void setNameZh(String nameZh) {
                this.nameZh = nameZh;
            }

            public String getShortNameZh() {
                return shortNameZh;
            }

            public void setShortNameZh(String shortNameZh) {
                this.shortNameZh = shortNameZh;
            }

            public int getTotalFoul() {
                return totalFoul;
            }

            public void setTotalFoul(int totalFoul) {
                this.totalFoul = totalFoul;
            }

            public int getRemainPause() {
                return remainPause;
            }

            public void setRemainPause(int remainPause) {
                this.remainPause = remainPause;
            }
        }

        /** Same fields as HomeBean. */

        public static class AwayBean extends HomeBean {

        }

        /**
         * 全队技术统计；totalRate、threeRate 为投篮、三分命中率（百分数）
         */
        public static class TotalBean {
            /**
             * Each shot type is a made/attempted pair. Example: a rate from 30 of 66 needs a
             * floating division (30 / 66.0 ≈ 0.4545), and an attempted count of 0 must be checked
             * before dividing.
             */
            private int fieldGoalsScored;
            private int fieldGoalsTotal;
            private int threePointsScored;
            private int threePointsTotal;
            private int freeThrowsScored;
            private int freeThrowsTotal;
            /**
             * points is stored as sent, not derived from the made shots.
             */
            private int points;
            private int offensiveRebounds;
            private int defensiveRebounds;
            /**
             * rebounds is held beside the offensive and defensive counts and is not computed from
             * them. Example: 10 offensive plus 32 defensive make 42, but nothing here enforces
             * that.
             */
            private int rebounds;
            private int assists;
            private int steals;
            private int blocks;
            private int turnovers;
            /**
             * personFoul is filled independently of HomeBean.totalFoul; the two need not match.
             */
            private int personFoul;
            /**
             * As ints the rates drop any fraction: 30 of 66 is 45.45%, and an int can hold only 45
             * or 46, depending on how the sender rounds.
             */
            private int totalRate;
            private int threeRate;

            public int getFieldGoalsScored() {
                return fieldGoalsScored;
            }

            public void setFieldGoalsScored(int fieldGoalsScored) {
                this.fieldGoalsScored = fieldGoalsScored;
            }

            public int getFieldGoalsTotal() {
                return fieldGoalsTotal;
            }

            public void setFieldGoalsTotal(int fieldGoalsTotal) {
                this.fieldGoalsTotal = fieldGoalsTotal;
            }

            public int getThreePointsScored() {
                return threePointsScored;
            }

            public void setThreePointsScored(int threePointsScored) {
                this.threePointsScored = threePointsScored;
            }

            public int getThreePointsTotal() {
                return threePointsTotal;
            }

            public void setThreePointsTotal(int threePointsTotal) {
                this.threePointsTotal = threePointsTotal;
            }

            public int getFreeThrowsScored() {
                return freeThrowsScored;
            }

            public void setFreeThrowsScored(int freeThrowsScored) {
                this.freeThrowsScored = freeThrowsScored;
            }

            public int getFreeThrowsTotal() {
                return freeThrowsTotal;
            }

            public void setFreeThrowsTotal(int freeThrowsTotal) {
                this.freeThrowsTotal = freeThrowsTotal;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getOffensiveRebounds() {
                return offensiveRebounds;
            }

            public void setOffensiveRebounds(int offensiveRebounds) {
                this.offensiveRebounds = offensiveRebounds;
            }

            public int getDefensiveRebounds() {
                return defensiveRebounds;
            }

            public void setDefensiveRebounds(int defensiveRebounds) {
                this.defensiveRebounds = defensiveRebounds;
            }

            public int getRebounds() {
                return rebounds;
            }

            public void setRebounds(int rebounds) {
                this.rebounds = rebounds;
            }

            public int getAssists() {
                return assists;
            }

            public void setAssists(int assists) {
                this.assists = assists;
            }

            public int getSteals() {
                return steals;
            }

            public void setSteals(int steals) {
                this.steals = steals;
            }

            public int getBlocks() {
                return blocks;
            }

            public void setBlocks(int blocks) {
                this.blocks = blocks;
            }

            public int getTurnovers() {
                return turnovers;
            }

            public void setTurnovers(int turnovers) {
                this.turnovers = turnovers;
            }

            public int getPersonFoul() {
                return personFoul;
            }

            public void setPersonFoul(int personFoul) {
                this.personFoul = personFoul;
            }

            public int getTotalRate() {
                return totalRate;
            }

            /**
             * The setters take any int, so a rate below 0 or above 100 is stored as given.
             */
            public void setTotalRate(int totalRate) {
                this.totalRate = totalRate;
            }

            public int getThreeRate() {
                return threeRate;
            }

            public void setThreeRate(int threeRate) {
                this.threeRate = threeRate;
            }
        }

        /**
         * 一名球员的统计；isTotal、isMax_* 由客户端设置（合计行、各项最大值）
         */
        public static class PlayerStatistics {
            /**
             * playerId is the numeric key of a player; the number and name beside it are text for
             * display.
             */
            private int playerId;
            /**
             * The number is text, so sorting it as a string puts "10" before "9"; parse it to sort
             * numerically.
             */
            private String playerNumber;
            private String playerName;
            /**
             * Both are int flags that read 0 when unset.
             */
            private int isPlay;
            private int isSubstitute;
            /**
             * duration is an int with no unit fixed here; it is stored as sent.
             */
            private int duration;
            /**
             * The per-player shot pairs need the same zero check as the totals; for example, 0 of
             * 0 three-pointers gives no rate.
             */
            private int fieldGoalsScored;
            private int fieldGoalsTotal;
            private int threePointsScored;
            private int threePointsTotal;
            private int freeThrowsScored;
            private int freeThrowsTotal;
            private int points;
            private int offensiveRebounds;
            private int defensiveRebounds;
            /**
             * As with the totals, rebounds is not derived from the offensive and defensive counts.
             */
            private int rebounds;
            private int assists;
            private int steals;
            private int blocks;
            private int turnovers;
            private int personFoul;
            /**
             * isTotal lets a summary row reuse this class. Every row parsed from the response
             * starts at 0 until the client sets it.
             */
            private int isTotal;
            /**
             * One flag per highlighted column, each defaulting to 0, so a freshly received list
             * has no highlights until the client marks them.
             */
            private int isMax_score;
            private int isMax_qianLanBan;
            private int isMax_houLanBan;
            private int isMax_zongLanBan;
            private int isMax_zhuGong;
            private int isMax_qiangDuan;
            private int isMax_gaiMao;
            private int isMax_shiWu;
            /**
             * A new highlighted column needs its own field, getter and setter here, following the
             * same pattern.
             */
            private int isMax_fanGui;

            public int getPlayerId() {
                return playerId;
            }

            public void setPlayerId(int playerId) {
                this.playerId = playerId;
            }

            public String getPlayerNumber() {
                return playerNumber;
            }

            public void setPlayerNumber(String playerNumber) {
                this.playerNumber = playerNumber;
            }

            public String getPlayerName() {
                return playerName;
            }

            public void setPlayerName(String playerName) {
                this.playerName = playerName;
            }

            public int getIsPlay() {
                return isPlay;
            }

            public void setIsPlay(int isPlay) {
                this.isPlay = isPlay;
            }

            public int getIsSubstitute() {
                return isSubstitute;
            }

            public void setIsSubstitute(int isSubstitute) {
                this.isSubstitute = isSubstitute;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getFieldGoalsScored() {
                return fieldGoalsScored;
            }

            public void setFieldGoalsScored(int fieldGoalsScored) {
                this.fieldGoalsScored = fieldGoalsScored;
            }

            public int getFieldGoalsTotal() {
                return fieldGoalsTotal;
            }

            public void setFieldGoalsTotal(int fieldGoalsTotal) {
                this.fieldGoalsTotal = fieldGoalsTotal;
            }

            public int getThreePointsScored() {
                return threePointsScored;
            }

            public void setThreePointsScored(int threePointsScored) {
                this.threePointsScored = threePointsScored;
            }

            public int getThreePointsTotal() {
                return threePointsTotal;
            }

            public void setThreePointsTotal(int threePointsTotal) {
                this.threePointsTotal = threePointsTotal;
            }

            public int getFreeThrowsScored() {
                return freeThrowsScored;
            }

            public void setFreeThrowsScored(int freeThrowsScored) {
                this.freeThrowsScored = freeThrowsScored;
            }

            public int getFreeThrowsTotal() {
                return freeThrowsTotal;
            }

            public void setFreeThrowsTotal(int freeThrowsTotal) {
                this.freeThrowsTotal = freeThrowsTotal;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getOffensiveRebounds() {
                return offensiveRebounds;
            }

            public void setOffensiveRebounds(int offensiveRebounds) {
                this.offensiveRebounds = offensiveRebounds;
            }

            public int getDefensiveRebounds() {
                return defensiveRebounds;
            }

            public void setDefensiveRebounds(int defensiveRebounds) {
                this.defensiveRebounds = defensiveRebounds;
            }

            public int getRebounds() {
                return rebounds;
            }

            public void setRebounds(int rebounds) {
                this.rebounds = rebounds;
            }

            public int getAssists() {
                return assists;
            }

            public void setAssists(int assists) {
                this.assists = assists;
            }

            public int getSteals() {
                return steals;
            }

            public void setSteals(int steals) {
                this.steals = steals;
            }

            public int getBlocks() {
                return blocks;
            }

            public void setBlocks(int blocks) {
                this.blocks = blocks;
            }

            public int getTurnovers() {
                return turnovers;
            }

            public void setTurnovers(int turnovers) {
                this.turnovers = turnovers;
            }

            public int getPersonFoul() {
                return personFoul;
            }

            public void setPersonFoul(int personFoul) {
                this.personFoul = personFoul;
            }

            public int getIsTotal() {
                return isTotal;
            }

            /**
             * Only these setters change the flags, and nothing here resets them, so a reused row
             * keeps its marks until a caller clears them.
             */
            public void setIsTotal(int isTotal) {
                this.isTotal = isTotal;
            }

            public int getIsMax_score() {
                return isMax_score;
            }

            public void setIsMax_score(int isMax_score) {
                this.isMax_score = isMax_score;
            }

            public int getIsMax_qianLanBan() {
                return isMax_qianLanBan;
            }

            public void setIsMax_qianLanBan(int isMax_qianLanBan) {
                this.isMax_qianLanBan = isMax_qianLanBan;
            }

            public int getIsMax_houLanBan() {
                return isMax_houLanBan;
            }

            public void setIsMax_houLanBan(int isMax_houLanBan) {
                this.isMax_houLanBan = isMax_houLanBan;
            }

            public int getIsMax_zongLanBan() {
                return isMax_zongLanBan;
            }

            public void setIsMax_zongLanBan(int isMax_zongLanBan) {
                this.isMax_zongLanBan = isMax_zongLanBan;
            }

            public int getIsMax_zhuGong() {
                return isMax_zhuGong;
            }

            public void setIsMax_zhuGong(int isMax_zhuGong) {
                this.isMax_zhuGong = isMax_zhuGong;
            }

            public int getIsMax_qiangDuan() {
                return isMax_qiangDuan;
            }

            public void setIsMax_qiangDuan(int isMax_qiangDuan) {
                this.isMax_qiangDuan = isMax_qiangDuan;
            }

            public int getIsMax_gaiMao() {
                return isMax_gaiMao;
            }

            public void setIsMax_gaiMao(int isMax_gaiMao) {
                this.isMax_gaiMao = isMax_gaiMao;
            }

            public int getIsMax_shiWu() {
                return isMax_shiWu;
            }

            public void setIsMax_shiWu(int isMax_shiWu) {
                this.isMax_shiWu = isMax_shiWu;
            }

            public int getIsMax_fanGui() {
                return isMax_fanGui;
            }

            public void setIsMax_fanGui(int isMax_fanGui) {
                this.isMax_fanGui = isMax_fanGui;
            }
        }

        /**
         * 最佳球员：type 1 得分, 2 篮板, 3 助攻, 4 抢断, 5 盖帽
         */
        public static class BestPlayersBean {
            /**
             * type picks the category the row describes; the two values in the same row are
             * compared within that category.
             */
            private int type;
            /**
             * Example: a row with homeValue 31 and awayValue 27 puts the home leader ahead by 4;
             * both are ints, so a fractional figure cannot be held.
             */
            private int homeValue;
            private String homePlayerName;
            private String homePlayerNumber;
            /**
             * Logo fields are plain strings as received; nothing here checks them, so anything
             * loading an image must handle null.
             */
            private String homePlayerLogo;
            /**
             * The away fields mirror the home fields one for one.
             */
            private int awayValue;
            private String awayPlayerName;
            private String awayPlayerNumber;
            private String awayPlayerLogo;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getHomeValue() {
                return homeValue;
            }

            public void setHomeValue(int homeValue) {
                this.homeValue = homeValue;
            }

            public String getHomePlayerName() {
                return homePlayerName;
            }

            public void setHomePlayerName(String homePlayerName) {
                this.homePlayerName = homePlayerName;
            }

            public String getHomePlayerNumber() {
                return homePlayerNumber;
            }

            public void setHomePlayerNumber(String homePlayerNumber) {
                this.homePlayerNumber = homePlayerNumber;
            }

            public String getHomePlayerLogo() {
                return homePlayerLogo;
            }

            public void setHomePlayerLogo(String homePlayerLogo) {
                this.homePlayerLogo = homePlayerLogo;
            }

            public int getAwayValue() {
                return awayValue;
            }

            public void setAwayValue(int awayValue) {
                this.awayValue = awayValue;
            }

            public String getAwayPlayerName() {
                return awayPlayerName;
            }

            public void setAwayPlayerName(String awayPlayerName) {
                this.awayPlayerName = awayPlayerName;
            }

            public String getAwayPlayerNumber() {
                return awayPlayerNumber;
            }

            public void setAwayPlayerNumber(String awayPlayerNumber) {
                this.awayPlayerNumber = awayPlayerNumber;
            }

            public String getAwayPlayerLogo() {
                return awayPlayerLogo;
            }

            public void setAwayPlayerLogo(String awayPlayerLogo) {
                this.awayPlayerLogo = awayPlayerLogo;
            }
        }
    }
}
