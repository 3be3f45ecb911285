/*
 * Holds a football lineup response: a status code, a message, a data part and a flag used only on
 * the client. The data groups team headers with formations and managers, the starters per side
 * with pitch coordinates and incident lists, substitution records per side that pair the incoming
 * and outgoing player, and a substitute list per side. The away-side and incident variants reuse
 * the home or base classes by inheritance, so each field and accessor is declared once. Nothing
 * links these parts by id, so each list keeps its own copy of names, logos and numbers.
 */
package com.sysanix.live.score.football.detail.data.entity;

import java.util.List;

/**
 * 足球阵容：首发站位、换人记录、替补与两队阵型
 */
public class LineupRes {
    private String message;
    private int code;
    private DataBean data;
    /**
     * The Java default is false, so the flag stays false until setFirst(true) is called.
     */
    private boolean first;//列表里整体刷新时为 true，只在客户端使用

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

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * Each part may be null independently, for example lineUp present but firstPlayer missing, so
     * check each one before use.
     */
    public static class DataBean {
        private LineUpBean lineUp;
        private FirstPlayerBean firstPlayer;
        /**
         * AwayInOutBean extends HomeInOutBean, so code that reads elements as HomeInOutBean
         * handles both lists. However, List<AwayInOutBean> is not a List<HomeInOutBean>, so a
         * method shared by both lists needs a List<? extends HomeInOutBean> parameter.
         */
        private List<HomeInOutBean> homeInOut;
        private List<AwayInOutBean> awayInOut;
        private ChangePlayerBean changePlayer;

        public LineUpBean getLineUp() {
            return lineUp;
        }

        public void setLineUp(LineUpBean lineUp) {
            this.lineUp = lineUp;
        }

        public FirstPlayerBean getFirstPlayer() {
            return firstPlayer;
        }

        public void setFirstPlayer(FirstPlayerBean firstPlayer) {
            this.firstPlayer = firstPlayer;
        }

        public List<HomeInOutBean> getHomeInOut() {
            return homeInOut;
        }

        public void setHomeInOut(List<HomeInOutBean> homeInOut) {
            this.homeInOut = homeInOut;
        }

        public List<AwayInOutBean> getAwayInOut() {
            return awayInOut;
        }

        public void setAwayInOut(List<AwayInOutBean> awayInOut) {
            this.awayInOut = awayInOut;
        }

        public ChangePlayerBean getChangePlayer() {
            return changePlayer;
        }

        public void setChangePlayer(ChangePlayerBean changePlayer) {
            this.changePlayer = changePlayer;
        }

        /**
         * Header data for both teams in one flat object, with the away fields mirroring the home
         * ones. All are Strings shown as given.
         */
        public static class LineUpBean {
            private String homeTeamName;
            private String homeLogo;
            private String homeFormation;//阵型，如 4-4-2
            private String homeManager;//主教练
            private String awayTeamName;
            private String awayLogo;
            private String awayFormation;
            private String awayManager;

            public String getHomeTeamName() {
                return homeTeamName;
            }

            public void setHomeTeamName(String homeTeamName) {
                this.homeTeamName = homeTeamName;
            }

            public String getHomeLogo() {
                return homeLogo;
            }

            public void setHomeLogo(String homeLogo) {
                this.homeLogo = homeLogo;
            }

            public String getHomeFormation() {
                return homeFormation;
            }

            public void setHomeFormation(String homeFormation) {
                this.homeFormation = homeFormation;
            }

            public String getHomeManager() {
                return homeManager;
            }

            public void setHomeManager(String homeManager) {
                this.homeManager = homeManager;
            }

            public String getAwayTeamName() {
                return awayTeamName;
            }

            public void setAwayTeamName(String awayTeamName) {
                this.awayTeamName = awayTeamName;
            }

            public String getAwayLogo() {
                return awayLogo;
            }

            public void setAwayLogo(String awayLogo) {
                this.awayLogo = awayLogo;
            }

            public String getAwayFormation() {
                return awayFormation;
            }

            public void setAwayFormation(String awayFormation) {
                this.awayFormation = awayFormation;
            }

            public String getAwayManager() {
                return awayManager;
            }

            public void setAwayManager(String awayManager) {
                this.awayManager = awayManager;
            }
        }

        /**
         * Starters per side. Home and away share the FirstBean type, unlike the substitution and
         * substitute lists, which use a subclass for the away side.
         */
        public static class FirstPlayerBean {
            private List<FirstBean> home;
            private List<FirstBean> away;

            public List<FirstBean> getHome() {
                return home;
            }

            public void setHome(List<FirstBean> home) {
                this.home = home;
            }

            public List<FirstBean> getAway() {
                return away;
            }

            public void setAway(List<FirstBean> away) {
                this.away = away;
            }

            /**
             * One starter with identity, display data, a pitch position and the incidents recorded
             * for this player.
             */
            public static class FirstBean {
                private int id;
                private String name;
                private String logo;
                private int number;
                private String position;
                /**
                 * Both coordinates are ints, so positions move in whole steps. For example, x 50
                 * is midway across the width, and on the full-pitch scale y 150 lies halfway into
                 * the second half.
                 */
                private int x;//横向位置，占球场宽度的百分比
                private int y;//纵向位置，半场按 100、全场按 200 计
                /**
                 * May be empty or null when the starter has no incidents. Each entry holds only a
                 * type code and a minute, with no link back to the player other than the list that
                 * contains it.
                 */
                private List<IncidentsListBean> incidentsList;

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

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }

                public List<IncidentsListBean> getIncidentsList() {
                    return incidentsList;
                }

                public void setIncidentsList(List<IncidentsListBean> incidentsList) {
                    this.incidentsList = incidentsList;
                }

                /**
                 * The type codes in the comment below are not checked. An unlisted code is stored
                 * as it is, and the caller decides how to show it.
                 */
                public static class IncidentsListBean {
                    private int type;//事件类型：1 进球，3 黄牌，4 红牌，8 点球，9 换下，15 两黄变红，17 乌龙，71 助攻
                    /**
                     * The minute is a whole int with no separate field for added time, and an
                     * absent value reads as 0.
                     */
                    private int minute;

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public int getMinute() {
                        return minute;
                    }

                    public void setMinute(int minute) {
                        this.minute = minute;
                    }
                }
            }
        }

        /**
         * One substitution record for a side: the player coming in and the one going out, each
         * with a name, logo, shirt number and incident list, plus the minute. On every row except
         * the one the client fills, the header fields stay null.
         */
        public static class HomeInOutBean {
            private String teamName;//只在第一条里由客户端填上，用作表头
            private String teamLogo;
            private String inName;
            private String inLogo;
            /**
             * Shirt numbers are ints, so a missing number reads as 0 and cannot be told from a
             * player wearing 0.
             */
            private int inNumber;
            private String outName;
            private String outLogo;
            private int outNumber;
            /**
             * Records keep their list order, and nothing here sorts them by this minute.
             */
            private int minute;
            /**
             * Both lists use OutIncidentsListBean, even for the incoming player. It only
             * subclasses IncidentsListBean, so its values read the same way as a starter's
             * incidents.
             */
            private List<OutIncidentsListBean> inIncidentsList;
            private List<OutIncidentsListBean> outIncidentsList;

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public void setTeamLogo(String teamLogo) {
                this.teamLogo = teamLogo;
            }

            public String getInName() {
                return inName;
            }

            public void setInName(String inName) {
                this.inName = inName;
            }

            public String getInLogo() {
                return inLogo;
            }

            public void setInLogo(String inLogo) {
                this.inLogo = inLogo;
            }

            public int getInNumber() {
                return inNumber;
            }

            public void setInNumber(int inNumber) {
                this.inNumber = inNumber;
            }

            public String getOutName() {
                return outName;
            }

            public void setOutName(String outName) {
                this.outName = outName;
            }

            public String getOutLogo() {
                return outLogo;
            }

            public void setOutLogo(String outLogo) {
                this.outLogo = outLogo;
            }

            public int getOutNumber() {
                return outNumber;
            }

            public void setOutNumber(int outNumber) {
                this.outNumber = outNumber;
            }

            public int getMinute() {
                return minute;
            }

            public void setMinute(int minute) {
                this.minute = minute;
            }

            public List<OutIncidentsListBean> getInIncidentsList() {
                return inIncidentsList;
            }

            public void setInIncidentsList(List<OutIncidentsListBean> inIncidentsList) {
                this.inIncidentsList = inIncidentsList;
            }

            public List<OutIncidentsListBean> getOutIncidentsList() {
                return outIncidentsList;
            }

            public void setOutIncidentsList(List<OutIncidentsListBean> outIncidentsList) {
                this.outIncidentsList = outIncidentsList;
            }
        }

        /** Same fields as HomeInOutBean. */

        public static class AwayInOutBean extends HomeInOutBean {

        }

        /** Same fields as IncidentsListBean. */
        public static class OutIncidentsListBean extends FirstPlayerBean.FirstBean.IncidentsListBean {
        }

        /**
         * Per-side substitute list. The away list uses AwayFillInBean, a subclass with no fields,
         * so code taking HomeFillInBean handles both kinds of element but not both list types
         * without a wildcard.
         */
        public static class ChangePlayerBean {
            private List<HomeFillInBean> home;
            private List<AwayFillInBean> away;

            public List<HomeFillInBean> getHome() {
                return home;
            }

            public void setHome(List<HomeFillInBean> home) {
                this.home = home;
            }

            public List<AwayFillInBean> getAway() {
                return away;
            }

            public void setAway(List<AwayFillInBean> away) {
                this.away = away;
            }

            /**
             * One substitute with an id, name, logo, shirt number and position code. Unlike
             * starters, it has no coordinates or incident list.
             */
            public static class HomeFillInBean {
                /**
                 * id is the only numeric key here. Substitution records carry no id, so matching a
                 * substitute to one of them has to go by name or shirt number.
                 */
                private int id;
                private String name;
                private String logo;
                private int number;
                private String position;//位置代码，见 InjuryEnum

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
            }

            /** Same fields as HomeFillInBean. */

            public static class AwayFillInBean extends HomeFillInBean {

            }
        }
    }
}
