/*
 * Models the response that lists every selectable competition: a list of hot competitions, plus
 * groups, each holding countries that each hold their competitions. The nesting runs DataBean,
 * then ListBean, then CountrysBean, then LeagueNamesBean. LeagueNamesBean reuses HotsBean's id,
 * name, logo and type, so code can treat a hot entry and an entry inside a country the same way.
 * Every field is a plain property with a getter and setter, and nothing is computed here. The only
 * local state is CountrysBean's display flag, which the response never fills.
 */
package com.sysanix.live.data.entity;

import java.util.List;

/**
 * 所有联赛信息（GET fb/league/names）：热门赛事 + 按洲/国家分组的赛事
 */
public class DataSelectRes {
    /**
     * Response envelope shared with the other *Res classes: a message, a numeric code, and the
     * payload in data.
     */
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
     * Payload holding two independent lists. hots and list may overlap in the competitions they
     * name, and a list the response leaves out stays null.
     */
    public static class DataBean {
        private List<HotsBean> hots;//热门赛事
        private List<ListBean> list;//分组（洲）

        public List<HotsBean> getHots() {
            return hots;
        }

        public void setHots(List<HotsBean> hots) {
            this.hots = hots;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One selectable competition. LeagueNamesBean extends it, so its four fields also describe
         * every competition inside a country.
         */
        public static class HotsBean {
            private int id;//赛事ID
            private String name;
            private String logo;
            private int type;//赛事类型：1 联赛，2 杯赛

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * One top-level group whose countrys list holds the countries inside it; the outer list
         * keeps the response's order.
         */
        public static class ListBean {
            private String name;//分组名
            private List<CountrysBean> countrys;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<CountrysBean> getCountrys() {
                return countrys;
            }

            public void setCountrys(List<CountrysBean> countrys) {
                this.countrys = countrys;
            }

            /**
             * A country or region with its logo and the competitions held in it.
             */
            public static class CountrysBean {
                private String name;//国家/地区
                private String logo;
                private List<LeagueNamesBean> leagueNames;
                /**
                 * Starts false on every new instance because it is a boolean field. Only
                 * setDisplay changes it, so the expanded state lasts only as long as this object.
                 */
                private boolean display;//本地展开状态，服务器不下发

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

                public List<LeagueNamesBean> getLeagueNames() {
                    return leagueNames;
                }

                public void setLeagueNames(List<LeagueNamesBean> leagueNames) {
                    this.leagueNames = leagueNames;
                }

                public boolean isDisplay() {
                    return display;
                }

                public void setDisplay(boolean display) {
                    this.display = display;
                }

                /** Same fields as HotsBean. */
                public static class LeagueNamesBean extends DataBean.HotsBean {
                }
            }
        }
    }
}
