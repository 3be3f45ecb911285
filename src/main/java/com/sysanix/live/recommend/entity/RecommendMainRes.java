/*
 * Holds the aggregated expert recommendation list reply: a status code, a message and a data part
 * with recList. Each RecListBean row mixes server values (expert, seven-day record, play type,
 * price, state and the matches in events) with three fields the reply does not fill. moreRes holds
 * the extra plans loaded for the row, and showMore and showLine hold how the row is shown. Because
 * these are plain fields on the row object, they keep their values only as long as that same
 * object is kept.
 */
package com.sysanix.live.recommend.entity;

import java.util.List;

/**
 * 专家推荐聚合列表 (/tj/expert/v2/list): {code, message, data:{recList}}. moreRes, showMore and showLine are set by the client when a row is expanded.
 */
public class RecommendMainRes {
    /**
     * Reads 0 when never set, like every primitive field here.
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

    public static class DataBean {
        /**
         * Null when never set.
         */
        private List<RecListBean> recList;

        public List<RecListBean> getRecList() {
            return recList;
        }

        public void setRecList(List<RecListBean> recList) {
            this.recList = recList;
        }

        /**
         * One expert row of the list, mixing server data with the client-side expansion state.
         */
        public static class RecListBean {
            private int id;
            private String code; // 方案code, opens ProjectDetailActivity
            private int expertId;
            private String expertName;
            private String expertPic;
            /**
             * Both counts read 0 when unset; int division by sevenTotal 0 throws
             * ArithmeticException, so guard it before computing a ratio.
             */
            private int sevenTotal;
            private int sevenHit;
            private int maxHit; // 连红
            /**
             * Both rates arrive as ready strings and are not computed from the counts here.
             */
            private String sevenDayHitRate;
            private String sevenRepayRate;
            /**
             * Same codes as ExpertService.getLotType: 1 胜平负, 2 亚盘, 3 大小球. An unset value reads 0,
             * for which getLotType returns an empty string.
             */
            private int lotType;
            /**
             * Boxed Long, so null when unset; check it before unboxing.
             */
            private Long matchTime;
            private int reads;
            private int free; // 1 免费
            /**
             * A double; ExpertService.formatDouble prints such prices without trailing zeros, for
             * example 10.0 as "10" and 9.50 as "9.5".
             */
            private double price;
            private int status; // 2 中, 3 走: scores shown
            /**
             * Only 1 means more plans exist; 0 is also what an unset field reads.
             */
            private int hasMore; // 1 有更多方案
            private String description;
            /**
             * Matches of the row; null when never set.
             */
            private List<EventsBean> events;
            /**
             * Client-side: null until the row's extra plans are loaded and stored here.
             */
            private RecommendMoreRes moreRes;
            /**
             * A fresh row reads false here and 0 in showLine until the client sets them.
             */
            private boolean showMore;
            private int showLine;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getExpertId() {
                return expertId;
            }

            public void setExpertId(int expertId) {
                this.expertId = expertId;
            }

            public String getExpertName() {
                return expertName;
            }

            public void setExpertName(String expertName) {
                this.expertName = expertName;
            }

            public String getExpertPic() {
                return expertPic;
            }

            public void setExpertPic(String expertPic) {
                this.expertPic = expertPic;
            }

            public int getSevenTotal() {
                return sevenTotal;
            }

            public void setSevenTotal(int sevenTotal) {
                this.sevenTotal = sevenTotal;
            }

            public int getSevenHit() {
                return sevenHit;
            }

            public void setSevenHit(int sevenHit) {
                this.sevenHit = sevenHit;
            }

            public int getMaxHit() {
                return maxHit;
            }

            public void setMaxHit(int maxHit) {
                this.maxHit = maxHit;
            }

            public String getSevenDayHitRate() {
                return sevenDayHitRate;
            }

            public void setSevenDayHitRate(String sevenDayHitRate) {
                this.sevenDayHitRate = sevenDayHitRate;
            }

            public String getSevenRepayRate() {
                return sevenRepayRate;
            }

            public void setSevenRepayRate(String sevenRepayRate) {
                this.sevenRepayRate = sevenRepayRate;
            }

            public int getLotType() {
                return lotType;
            }

            public void setLotType(int lotType) {
                this.lotType = lotType;
            }

            public Long getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(Long matchTime) {
                this.matchTime = matchTime;
            }

            public int getReads() {
                return reads;
            }

            public void setReads(int reads) {
                this.reads = reads;
            }

            public int getFree() {
                return free;
            }

            public void setFree(int free) {
                this.free = free;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getHasMore() {
                return hasMore;
            }

            public void setHasMore(int hasMore) {
                this.hasMore = hasMore;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<EventsBean> getEvents() {
                return events;
            }

            public void setEvents(List<EventsBean> events) {
                this.events = events;
            }

            public RecommendMoreRes getMoreRes() {
                return moreRes;
            }

            public void setMoreRes(RecommendMoreRes moreRes) {
                this.moreRes = moreRes;
            }

            public boolean getShowMore() {
                return showMore;
            }

            public void setShowMore(boolean showMore) {
                this.showMore = showMore;
            }

            public int getShowLine() {
                return showLine;
            }

            public void setShowLine(int showLine) {
                this.showLine = showLine;
            }

            /**
             * One match of a row, with the same first five fields as
             * RecommendDetailRes.DataBean.DetailsBean but no status, line, columns or pick. The
             * boxed scores stay null until set, so no score differs from 0:0.
             */
            public static class EventsBean {
                private String leagueName;
                private String home;
                private String away;
                private Integer homeScore;
                private Integer awayScore;

                public String getLeagueName() {
                    return leagueName;
                }

                public void setLeagueName(String leagueName) {
                    this.leagueName = leagueName;
                }

                public String getHome() {
                    return home;
                }

                public void setHome(String home) {
                    this.home = home;
                }

                public String getAway() {
                    return away;
                }

                public void setAway(String away) {
                    this.away = away;
                }

                public Integer getHomeScore() {
                    return homeScore;
                }

                public void setHomeScore(Integer homeScore) {
                    this.homeScore = homeScore;
                }

                public Integer getAwayScore() {
                    return awayScore;
                }

                public void setAwayScore(Integer awayScore) {
                    this.awayScore = awayScore;
                }
            }
        }
    }
}
