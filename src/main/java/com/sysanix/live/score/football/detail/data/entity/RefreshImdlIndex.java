/*
 * Carries the latest single update to the live index. data holds one AsiaBean for the handicap and
 * one OuBean for over/under, each with the match time, score, status and the three current values.
 * These rows have only the end values, with no opening values and no colors, unlike the ZhiBean
 * trend rows. OuBean adds nothing to AsiaBean, so both sides share one field set and one toString.
 */
package com.sysanix.live.score.football.detail.data.entity;

/**
 * 即时指数的刷新：让球（asia）与大小球（ou）的最新一条
 */
public class RefreshImdlIndex {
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
        private AsiaBean asia;
        private OuBean ou;

        public AsiaBean getAsia() {
            return asia;
        }

        public void setAsia(AsiaBean asia) {
            this.asia = asia;
        }

        public OuBean getOu() {
            return ou;
        }

        public void setOu(OuBean ou) {
            this.ou = ou;
        }

        /**
         * All numeric fields are primitives, so missing numbers read as 0.0 and a missing status
         * reads as 0.
         */
        public static class AsiaBean {
            private String time;
            private String score;
            private int status;
            private double endLeft;
            private double endMiddle;
            private double endRight;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getEndLeft() {
                return endLeft;
            }

            public void setEndLeft(double endLeft) {
                this.endLeft = endLeft;
            }

            public double getEndMiddle() {
                return endMiddle;
            }

            public void setEndMiddle(double endMiddle) {
                this.endMiddle = endMiddle;
            }

            public double getEndRight() {
                return endRight;
            }

            public void setEndRight(double endRight) {
                this.endRight = endRight;
            }

            /**
             * Builds a one-line dump of all six fields. OuBean inherits this method unchanged, so
             * an OuBean also prints with the "AsiaBean{" prefix, for example AsiaBean{time=45',
             * score=1-0, ...}.
             */
            @Override
            public String toString() {
                return "AsiaBean{" +
                    "time=" + time +
                    ", score=" + score +
                    ", status=" + status +
                    ", endLeft=" + endLeft +
                    ", endMiddle=" + endMiddle +
                    ", endRight=" + endRight +
                    '}';
            }
        }

        /** Same fields as AsiaBean. */
        public static class OuBean extends AsiaBean {
        }
    }
}
