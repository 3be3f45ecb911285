/*
 * Response wrapper for one group's detail: a status code and message around a data object with
 * four parts. The parts are the group itself, its linked match, the current user's member record
 * and a list of member avatars. Each part is a plain bean with accessors. The int flags on the
 * group and member record are raw codes explained at their fields, and some of them read in
 * opposite senses. No method computes anything, and toString nests every part so one call logs the
 * whole response.
 */
package com.sysanix.live.group.entity;

import java.util.List;

/**
 * 群组详情 /chat/group/query/{id}：{code, message, data:{group, match, member, memberTopFive}}。
 * member 是当前用户在该群的成员信息，未加入时为空。
 */
public class GroupImfoRes {
    private int code;
    private String message;
    /**
     * Null when the response lacks data, so check getData() before reaching any part.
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

    @Override
    public String toString() {
        return "GroupImfoRes{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }

    public static class DataBean {
        /**
         * Each of the four parts is null when absent from the response.
         */
        private GroupBean group;
        private MatchBean match;
        /**
         * Check getMember() for null before reading roleType or isSpeak.
         */
        private MemberBean member;
        /**
         * The list length is whatever the response sends; nothing here limits it to five, and each
         * entry keeps only an image string.
         */
        private List<MemberTopFiveBean> memberTopFive;

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        public MatchBean getMatch() {
            return match;
        }

        public void setMatch(MatchBean match) {
            this.match = match;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public List<MemberTopFiveBean> getMemberTopFive() {
            return memberTopFive;
        }

        public void setMemberTopFive(List<MemberTopFiveBean> memberTopFive) {
            this.memberTopFive = memberTopFive;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "group=" + group +
                ", match=" + match +
                ", member=" + member +
                ", memberTopFive=" + memberTopFive +
                '}';
        }

        /**
         * 群组本身；MatchDetailActivity 以 JSON 串把它带给比赛页的聊天 tab
         */
        public static class GroupBean {
            /**
             * Unset ints in this bean read 0. For isJoin that means not joined, but for
             * allStopSpeak it means muted; see below.
             */
            private int id;
            private int groupNum;//群号
            private String groupName;
            private String groupImg;
            private int groupCount;//群成员数
            private String desc;
            private String notice;//群公告
            private int isJoin;//大于0为已加入
            private int allStopSpeak;//全体禁言中0 未禁言1
            /**
             * MatchBean has no id field, so this is the only match id in the detail response.
             */
            private int matchId;
            private int sportId;//1足球 2篮球

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGroupNum() {
                return groupNum;
            }

            public void setGroupNum(int groupNum) {
                this.groupNum = groupNum;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getGroupImg() {
                return groupImg;
            }

            public void setGroupImg(String groupImg) {
                this.groupImg = groupImg;
            }

            public int getGroupCount() {
                return groupCount;
            }

            public void setGroupCount(int groupCount) {
                this.groupCount = groupCount;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            /**
             * Per the field note, test with > 0 rather than == 1.
             */
            public int getIsJoin() {
                return isJoin;
            }

            public void setIsJoin(int isJoin) {
                this.isJoin = isJoin;
            }

            /**
             * 0 means the whole group is muted and 1 means it is not, the reverse of a usual true
             * flag, so a default 0 also reads as muted.
             */
            public int getAllStopSpeak() {
                return allStopSpeak;
            }

            public void setAllStopSpeak(int allStopSpeak) {
                this.allStopSpeak = allStopSpeak;
            }

            public int getMatchId() {
                return matchId;
            }

            public void setMatchId(int matchId) {
                this.matchId = matchId;
            }

            /**
             * Only 1 and 2 are listed at the field; no other values are given a meaning here.
             */
            public int getSportId() {
                return sportId;
            }

            public void setSportId(int sportId) {
                this.sportId = sportId;
            }

            @Override
            public String toString() {
                // Prints all eleven group fields, with strings as they are.
                return "GroupBean{" +
                    "id=" + id +
                    ", groupNum=" + groupNum +
                    ", groupName=" + groupName +
                    ", groupImg=" + groupImg +
                    ", groupCount=" + groupCount +
                    ", desc=" + desc +
                    ", notice=" + notice +
                    ", isJoin=" + isJoin +
                    ", allStopSpeak=" + allStopSpeak +
                    ", matchId=" + matchId +
                    ", sportId=" + sportId +
                    '}';
            }
        }

        /**
         * 群组话题对应的比赛
         */
        public static class MatchBean {
            /**
             * Holds team names and logo strings only; no ids, times or scores are kept.
             */
            private String homeName;
            private String awayName;
            private String homeLogo;
            private String awayLogo;

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public String getAwayName() {
                return awayName;
            }

            public void setAwayName(String awayName) {
                this.awayName = awayName;
            }

            public String getHomeLogo() {
                return homeLogo;
            }

            public void setHomeLogo(String homeLogo) {
                this.homeLogo = homeLogo;
            }

            public String getAwayLogo() {
                return awayLogo;
            }

            public void setAwayLogo(String awayLogo) {
                this.awayLogo = awayLogo;
            }

            @Override
            public String toString() {
                // Prints the four strings as they are, null included.
                return "MatchBean{" +
                    "homeName=" + homeName +
                    ", awayName=" + awayName +
                    ", homeLogo=" + homeLogo +
                    ", awayLogo=" + awayLogo +
                    '}';
            }
        }

        /**
         * 当前用户在群内的成员记录
         */
        public static class MemberBean {
            private int id;//群成员id
            private int roleType;//1群主 2管理员 3普通成员
            private int isSpeak;//0已禁言 1可发言

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Lower numbers rank higher per the field note, so a check for owner or admin is
             * roleType 1 or 2.
             */
            public int getRoleType() {
                return roleType;
            }

            public void setRoleType(int roleType) {
                this.roleType = roleType;
            }

            /**
             * 0 means muted, so this flag also reads as muted when unset; it is separate from the
             * group-wide allStopSpeak.
             */
            public int getIsSpeak() {
                return isSpeak;
            }

            public void setIsSpeak(int isSpeak) {
                this.isSpeak = isSpeak;
            }

            @Override
            public String toString() {
                return "MemberBean{" +
                    "id=" + id +
                    ", roleType=" + roleType +
                    ", isSpeak=" + isSpeak +
                    '}';
            }
        }

        /**
         * One avatar entry of the memberTopFive list; only the image string is kept.
         */
        public static class MemberTopFiveBean {
            private String headImg;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            @Override
            public String toString() {
                return "MemberTopFiveBean{" +
                    "headImg=" + headImg +
                    '}';
            }
        }
    }
}
