/*
 * Holds the injury and suspension response: a status code, a message, and a data part with one
 * player list per side. Each entry carries an id, name, logo, shirt number, a position code that
 * InjuryEnum.getValueByKey turns into a name, a reason text and an absence type. Nothing here
 * filters by type or sorts, so the lists keep the order they were given in and may be empty or
 * null.
 */
package com.sysanix.live.score.football.detail.data.entity;

import java.util.List;

/**
 * 伤停名单
 */
public class InjuryRes {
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

    /**
     * home and away use the same element type, so either side can be read with the same code. A
     * side that is never set stays null rather than empty.
     */
    public static class DataBean {
        private List<InjuryBean> home;
        private List<InjuryBean> away;

        public List<InjuryBean> getHome() {
            return home;
        }

        public void setHome(List<InjuryBean> home) {
            this.home = home;
        }

        public List<InjuryBean> getAway() {
            return away;
        }

        public void setAway(List<InjuryBean> away) {
            this.away = away;
        }

        public static class InjuryBean {
            private int playerId;
            private String name;
            private String logo;
            /**
             * The shirt number is an int, so a missing number reads as 0.
             */
            private int number;
            private String position;//位置代码，见 InjuryEnum
            private String reason;//伤停原因
            /**
             * Other values are stored unchanged, and an absent value reads as 0.
             */
            private int type;//1 受伤，2 停赛

            public int getPlayerId() {
                return playerId;
            }

            public void setPlayerId(int playerId) {
                this.playerId = playerId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
