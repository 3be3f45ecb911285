/*
 * Models a response that lists recommendation plans for a match. The envelope holds a message, a
 * code and a DataBean with a total count and one page of RecListBean entries. Each entry carries
 * the plan code, the expert's identity and recent record, the price and purchase state, the
 * outcome, and a list of events. The event type adds no members of its own, so it reuses the
 * fields of the main recommendation list's event type. Accessors read or write a single field
 * directly, with no copies or checks.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

import com.sysanix.live.recommend.entity.RecommendMainRes;

import java.util.List;

/**
 * 比赛详情“求经”页：本场比赛的专家方案
 */
public class RecommendRes {
    private String message;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Nothing ties total to the size of recList, so it can exceed the entries held here. For
         * example, a total of 25 with a pageSize of 10 spans three pages.
         */
        private int total;
        private List<RecListBean> recList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecListBean> getRecList() {
            return recList;
        }

        public void setRecList(List<RecListBean> recList) {
            this.recList = recList;
        }

        public static class RecListBean {
            private int id;
            private String code;//方案code，打开方案详情
            private int expertId;
            private String expertName;
            private String expertPic;//专家头像
            /**
             * sevenHit is an Integer and may be null, while sevenTotal is an int that reads 0 when
             * absent. Any rate computed from them, such as 5 of 7, must guard against both a null
             * numerator and a zero denominator.
             */
            private Integer sevenHit;//近7场命中数
            private int sevenTotal;//近7场总数
            /**
             * Also a wrapper, so a missing streak is null rather than 0.
             */
            private Integer maxHit;//最高连红
            /**
             * Both rates are strings, so they are kept exactly as set and this class cannot
             * compare or sum them as numbers.
             */
            private String sevenDayHitRate;//近7天命中率（百分比）
            private String sevenRepayRate;//近7天回报率（百分比）
            private int lotType;//玩法
            private String matchTime;
            private int reads;//阅读数
            /**
             * free is an Integer while pay is an int. An absent free flag is null and throws if
             * unboxed, whereas an absent pay reads 0, which is not the purchased value 1.
             */
            private Integer free;//1 免费
            /**
             * A double holds the price in binary floating point, so amounts such as 0.1 are not
             * stored exactly.
             */
            private double price;
            private int pay;//1 已购买
            /**
             * By the codes on status and result, a plan with status 2 and result 3 has finished
             * and hit. Because result is an int, it reads 0 when not set, which is the same as the
             * miss code, so status needs checking before result is trusted.
             */
            private int status;//2、3 已结束
            private int result;//3 红，0 黑，1 走
            private String description;
            /**
             * May be null. Each entry is the nested EventsBean subtype, not its parent type.
             */
            private List<EventsBean> events;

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

            public Integer getSevenHit() {
                return sevenHit;
            }

            public void setSevenHit(Integer sevenHit) {
                this.sevenHit = sevenHit;
            }

            public int getSevenTotal() {
                return sevenTotal;
            }

            public void setSevenTotal(int sevenTotal) {
                this.sevenTotal = sevenTotal;
            }

            public Integer getMaxHit() {
                return maxHit;
            }

            public void setMaxHit(Integer maxHit) {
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

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public int getReads() {
                return reads;
            }

            public void setReads(int reads) {
                this.reads = reads;
            }

            public Integer getFree() {
                return free;
            }

            public void setFree(Integer free) {
                this.free = free;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getPay() {
                return pay;
            }

            public void setPay(int pay) {
                this.pay = pay;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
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

            /** Same fields as the recommendation list's EventsBean. */
            public static class EventsBean extends RecommendMainRes.DataBean.RecListBean.EventsBean {
            }
        }
    }
}
