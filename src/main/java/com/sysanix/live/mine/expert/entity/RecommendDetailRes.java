/*
 * Holds the parsed reply of the recommend detail request: a status code and message at the top,
 * and a data object with the plan's title, play type, times, HTML body, state and result. The data
 * object nests one expert and a list of per-match details. Every class here is a plain
 * getter/setter holder with no logic, so any rule about the values rests with the code that fills
 * or reads them.
 */
package com.sysanix.live.mine.expert.entity;

import java.util.List;

/**
 * 推荐详情 (/tj/recommend/{code}): {code, message, data}
 */
public class RecommendDetailRes {
    /**
     * Status code of the reply; as a primitive int it reads 0 when never set, so a missing code
     * cannot be told apart from a real 0.
     */
    private int code;
    private String message;
    /**
     * Null until set; every plan field is reached through it, so check it before reading anything
     * below.
     */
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
     * Plan body of the reply. Boxed Integer and Long fields stay null when never set, and unboxing
     * a null into int or long throws NullPointerException, so check for null or compare with
     * equals.
     */
    public static class DataBean {
        private String title;
        /**
         * Same play codes as ExpertService.getLotType, where 2 gives "亚盘" and 3 gives "大小球"; null
         * or any other value gives an empty string there.
         */
        private Integer type; // 玩法: 2 让球, 3 大小球
        private Long pushTime;
        private Long saleEndTime;
        private String content; // HTML
        private Integer tjState; // 0待发布、1提前一方、2中、3走、-1锁单、-2取消、-3撤单
        /**
         * Kept as a String, unlike DetailsBean.tjResult which is an Integer, so compare with "3",
         * not 3.
         */
        private String result; // "3" 红, "0" 黑, "1" 走
        private ExpertBean expert;
        /**
         * One entry per match of the plan; null when never set.
         */
        private List<DetailsBean> details;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Long getPushTime() {
            return pushTime;
        }

        public void setPushTime(Long pushTime) {
            this.pushTime = pushTime;
        }

        public Long getSaleEndTime() {
            return saleEndTime;
        }

        public void setSaleEndTime(Long saleEndTime) {
            this.saleEndTime = saleEndTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getTjState() {
            return tjState;
        }

        public void setTjState(Integer tjState) {
            this.tjState = tjState;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public ExpertBean getExpert() {
            return expert;
        }

        public void setExpert(ExpertBean expert) {
            this.expert = expert;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * Author of the plan: id, display name, head image, description and follow. The primitive
         * id and follow read 0 when never set.
         */
        public static class ExpertBean {
            private int id;
            private String name;
            private String headImage;
            private String description;
            private int follow;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }
        }

        /**
         * One match of the plan: league, teams, scores, status, a line value, three numeric
         * columns and the pick.
         */
        public static class DetailsBean {
            private String leagueName;
            private String home;
            private String away;
            /**
             * Scores are boxed and stay null until set, so a match with no score differs from 0:0.
             */
            private Integer homeScore;
            private Integer awayScore;
            private Integer status; // 1 已完场
            /**
             * Primitive double, so an unset line reads 0.0, the same as a level line;
             * ExpertService.Goal2GoalCn turns quarter-step values like this into text, for example
             * 0.5 gives "半球".
             */
            private double letGoal;
            private double left;
            private double middle;
            private double right;
            /**
             * Boxed, so null when unset; unlike the plan's String result, compare it as a number.
             */
            private Integer tjResult; // 3 主, 1 平, 0 客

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

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public double getLetGoal() {
                return letGoal;
            }

            public void setLetGoal(double letGoal) {
                this.letGoal = letGoal;
            }

            public double getLeft() {
                return left;
            }

            public void setLeft(double left) {
                this.left = left;
            }

            public double getMiddle() {
                return middle;
            }

            public void setMiddle(double middle) {
                this.middle = middle;
            }

            public double getRight() {
                return right;
            }

            public void setRight(double right) {
                this.right = right;
            }

            public Integer getTjResult() {
                return tjResult;
            }

            public void setTjResult(Integer tjResult) {
                this.tjResult = tjResult;
            }
        }
    }
}
