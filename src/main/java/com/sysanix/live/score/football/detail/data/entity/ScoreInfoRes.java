/*
 * Models a match intelligence response. data groups entries by tone, and good and bad are further
 * split by side, while neutral is one list shared by both teams. Every entry is an untyped
 * Object[] rather than a bean, so readers must cast its elements themselves, and nothing checks
 * the element types.
 */
package com.sysanix.live.score.football.detail.data.entity;

import java.util.List;

/**
 * 足球情报：有利（good）、不利（bad）各分主客队，中立（neutral）两队共用；每条是 [序号, 内容]
 */
public class ScoreInfoRes {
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
        private TeamBean good;
        private TeamBean bad;
        /**
         * Each Object[] is read as [index, content]. Nothing checks length or types, so an entry
         * with fewer than two elements, or with non-string content, fails only when a caller
         * indexes or casts it.
         */
        private List<Object[]> neutral;

        public TeamBean getGood() {
            return good;
        }

        public void setGood(TeamBean good) {
            this.good = good;
        }

        public TeamBean getBad() {
            return bad;
        }

        public void setBad(TeamBean bad) {
            this.bad = bad;
        }

        public List<Object[]> getNeutral() {
            return neutral;
        }

        public void setNeutral(List<Object[]> neutral) {
            this.neutral = neutral;
        }

        public static class TeamBean {
            private List<Object[]> home;
            private List<Object[]> away;

            public List<Object[]> getHome() {
                return home;
            }

            public void setHome(List<Object[]> home) {
                this.home = home;
            }

            public List<Object[]> getAway() {
                return away;
            }

            public void setAway(List<Object[]> away) {
                this.away = away;
            }
        }
    }
}
