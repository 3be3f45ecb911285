/*
 * Carries the basketball text live response: a status code, a message, and a data part with a
 * period count and six per-period event lists, four for regulation and two for overtime. Each
 * event records its period, clock text, acting side, both sides' scores and a description. The
 * class only stores values and leaves it to callers to pick which list to show for a period. A
 * list that is never set remains null.
 */
package com.sysanix.live.score.basketball.detail.entity;

import java.util.List;

/**
 * 篮球文字直播（LIVE_TEXT_BB/{id}）：节数，以及各节（st1-st4）和加时（ot1, ot2）的事件，新的在前。
 */
public class BBTextLive {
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
         * Nothing here ties this count to which of the six lists below are set. A list beyond the
         * count can still be non-null, and one within it can be null.
         */
        private int sectionNum;
        private List<TextLiveBean> st1;
        private List<TextLiveBean> st2;
        private List<TextLiveBean> st3;
        private List<TextLiveBean> st4;
        /**
         * The overtime lists use the same element type as the quarters, so one rendering path can
         * handle all six.
         */
        private List<TextLiveBean> ot1;
        private List<TextLiveBean> ot2;

        public int getSectionNum() {
            return sectionNum;
        }

        public void setSectionNum(int sectionNum) {
            this.sectionNum = sectionNum;
        }

        public List<TextLiveBean> getSt1() {
            return st1;
        }

        public void setSt1(List<TextLiveBean> st1) {
            this.st1 = st1;
        }

        public List<TextLiveBean> getSt2() {
            return st2;
        }

        public void setSt2(List<TextLiveBean> st2) {
            this.st2 = st2;
        }

        public List<TextLiveBean> getSt3() {
            return st3;
        }

        public void setSt3(List<TextLiveBean> st3) {
            this.st3 = st3;
        }

        public List<TextLiveBean> getSt4() {
            return st4;
        }

        public void setSt4(List<TextLiveBean> st4) {
            this.st4 = st4;
        }

        public List<TextLiveBean> getOt1() {
            return ot1;
        }

        public void setOt1(List<TextLiveBean> ot1) {
            this.ot1 = ot1;
        }

        public List<TextLiveBean> getOt2() {
            return ot2;
        }

        public void setOt2(List<TextLiveBean> ot2) {
            this.ot2 = ot2;
        }

        /**
         * 一条文字直播：节、时间、事件方（1 主队, 2 客队）、比分、描述
         */
        public static class TextLiveBean {
            /**
             * Repeats information already given by the list that holds the item, and nothing keeps
             * the two in step.
             */
            private int section;
            /**
             * Clock text is kept as a String, so it is shown as sent and is never parsed or
             * compared here.
             */
            private String time;
            /**
             * Stored as given, so values other than the two listed are not rejected, and an absent
             * value reads as 0.
             */
            private int eventParty;
            /**
             * Both scores are ints, so an absent value reads as 0 and cannot be told from a real
             * zero. awayScore is declared before homeScore, so map them to columns by name, not by
             * order.
             */
            private int awayScore;
            private int homeScore;
            private String description;

            public int getSection() {
                return section;
            }

            public void setSection(int section) {
                this.section = section;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getEventParty() {
                return eventParty;
            }

            public void setEventParty(int eventParty) {
                this.eventParty = eventParty;
            }

            public int getAwayScore() {
                return awayScore;
            }

            public void setAwayScore(int awayScore) {
                this.awayScore = awayScore;
            }

            public int getHomeScore() {
                return homeScore;
            }

            public void setHomeScore(int homeScore) {
                this.homeScore = homeScore;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
