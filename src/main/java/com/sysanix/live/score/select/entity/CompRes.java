/*
 * Plain holder for the competition filter list: a status code, a message and a list of groups.
 * Each group has a title and the leagues in it, and every league carries its id, name and match
 * count. Fields have plain getters and setters with no checks, and the lists keep the reference
 * handed to them.
 */
package com.sysanix.live.score.select.entity;

import java.util.List;

/**
 * 赛事筛选：按组列出的联赛及其比赛场数
 */
public class CompRes {
    private String message;
    private int code;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;//分组名
        /**
         * Leagues of this group in the order given; null until set.
         */
        private List<CountListBean> countList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CountListBean> getCountList() {
            return countList;
        }

        public void setCountList(List<CountListBean> countList) {
            this.countList = countList;
        }

        /**
         * One league entry; count is stored as given, so zero or negative values pass through.
         */
        public static class CountListBean {
            private int leagueId;
            private String leagueName;
            private int count;//比赛场数

            public int getLeagueId() {
                return leagueId;
            }

            public void setLeagueId(int leagueId) {
                this.leagueId = leagueId;
            }

            public String getLeagueName() {
                return leagueName;
            }

            public void setLeagueName(String leagueName) {
                this.leagueName = leagueName;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
