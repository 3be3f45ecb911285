/*
 * Response for an expert's plan list: code and message around a DataBean holding recList, with one
 * RecListBean per plan. Each plan carries its code, description, push and match times, read and
 * buy counters, price, free flag, match state, result and a list of events. EventsBean declares
 * nothing of its own and takes every field and accessor from the recommendation list's EventsBean.
 * Both lists therefore read event entries the same way, and changing the parent changes this one
 * too.
 */
package com.sysanix.live.mine.expert.entity;

import com.sysanix.live.recommend.entity.RecommendMainRes;

import java.util.List;

/**
 * 专家主页方案列表 (/tj/expert/home/rec): {code, message, data:{recList}}
 */
public class ProjectIngRes {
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
        private List<RecListBean> recList;

        public List<RecListBean> getRecList() {
            return recList;
        }

        public void setRecList(List<RecListBean> recList) {
            this.recList = recList;
        }

        public static class RecListBean {
            /**
             * A String, unlike the envelope's int code on ProjectIngRes. The two share a name but
             * not a type or a meaning.
             */
            private String code; // 方案code, opens ProjectDetailActivity
            private String description;
            private String pushTime; // yyyy-MM-dd HH:mm:ss
            private int lotType;
            private String matchTime;
            /**
             * reads and buys are primitive ints that default to 0 when absent.
             */
            private int reads;
            private int buys;
            /**
             * Boxed, so an absent value stays null instead of 0. A test written as free == 1
             * unboxes it and throws NullPointerException when free is null, whereas
             * Integer.valueOf(1).equals(free) simply returns false.
             */
            private Integer free; // 1 免费
            /**
             * A double, so amounts such as 0.1 are held in binary floating point. They need
             * formatting before display, or extra digits can appear.
             */
            private double price;
            private int matchState; // 1 已结束
            /**
             * result is an int that defaults to 0, which is also the 黑 value. A plan whose result
             * was never sent therefore reads as 黑, and checking matchState == 1 first tells a
             * finished plan from one with no result yet.
             */
            private int result; // 3 红, 0 黑, 1 走
            private List<EventsBean> events;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPushTime() {
                return pushTime;
            }

            public void setPushTime(String pushTime) {
                this.pushTime = pushTime;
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

            public int getBuys() {
                return buys;
            }

            public void setBuys(int buys) {
                this.buys = buys;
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

            public int getMatchState() {
                return matchState;
            }

            public void setMatchState(int matchState) {
                this.matchState = matchState;
            }

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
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
