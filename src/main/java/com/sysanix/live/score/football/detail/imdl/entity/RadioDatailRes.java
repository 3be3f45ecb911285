/*
 * Models a match-situation response. The envelope holds a message, a code and a DataBean
 * containing one EnvironmentBean with conditions and two lists. One list has per-side numeric
 * statistics keyed by a type code, and the other has text-live entries, each tagged with an event
 * type. Accessors set and return fields directly, without copies or checks, so any field,
 * including both lists, may be null.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

import java.util.List;

/**
 * 足球战况：天气环境、技术统计与文字直播
 */
public class RadioDatailRes {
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
        private EnvironmentBean environment;
        private List<StatisticBean> statistic;
        private List<TextLiveBean> textLive;

        public EnvironmentBean getEnvironment() {
            return environment;
        }

        public void setEnvironment(EnvironmentBean environment) {
            this.environment = environment;
        }

        public List<StatisticBean> getStatistic() {
            return statistic;
        }

        public void setStatistic(List<StatisticBean> statistic) {
            this.statistic = statistic;
        }

        public List<TextLiveBean> getTextLive() {
            return textLive;
        }

        public void setTextLive(List<TextLiveBean> textLive) {
            this.textLive = textLive;
        }

        /**
         * All environment values are strings, so units and formatting arrive exactly as set and
         * nothing here parses them into numbers.
         */
        public static class EnvironmentBean {
            private String humidity;//湿度
            private String temperature;//温度
            private String wind;//风速
            private String pressure;//气压

            public String getHumidity() {
                return humidity;
            }

            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getWind() {
                return wind;
            }

            public void setWind(String wind) {
                this.wind = wind;
            }

            public String getPressure() {
                return pressure;
            }

            public void setPressure(String pressure) {
                this.pressure = pressure;
            }
        }

        public static class StatisticBean {
            /**
             * Unknown type codes are not rejected. Any int can be stored, and the code reading it
             * decides what to do with codes outside the listed set.
             */
            private int type;//统计类型：2 角球，3 黄牌，4 红牌，21 射正，22 射偏，23 进攻，24 危险进攻，25 控球率
            /**
             * For type 25 (possession), values are whole numbers, for example 55 and 45, and any
             * fractional part cannot be kept. Unset values read as 0.
             */
            private int home;
            private int away;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getHome() {
                return home;
            }

            public void setHome(int home) {
                this.home = home;
            }

            public int getAway() {
                return away;
            }

            public void setAway(int away) {
                this.away = away;
            }
        }

        public static class TextLiveBean {
            /**
             * The type is a plain int, not the enum itself, so any value can be set; this class
             * does no mapping from the int to an event.
             */
            private int type;//事件类型（FbTextLiveEnum）
            /**
             * Free text shown as it is. It is null if no text was set.
             */
            private String data;//文字内容

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }
    }
}
