/*
 * Holds the user info reply: a status code, a message and a data part with the account id,
 * nickname, mobile, avatar and its review state, gold, level, password flag, anchor flag and
 * nickname change count. The whole object is stored as JSON, so a field added or renamed here
 * changes what a stored copy reads back as.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 用户信息 (/user/center/info): {code, message, data}; kept as JSON in SP FLAG_USER
 */
public class UserRes {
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

    /**
     * Every field is a primitive or a String, so a missing number reads 0 and cannot be told apart
     * from a real 0.
     */
    public static class DataBean {
        private int id;
        private String nickName;
        private String mobile;
        private String portrait; // 审核通过的头像
        /**
         * Separate from portrait, so a pending upload never replaces the approved image until the
         * server moves it over.
         */
        private String portraitNew; // 新上传待审核的头像
        /**
         * An unset value reads 0, the same as 审核中.
         */
        private int portraitAudit; // 0 审核中, 1 通过, 2 未通过
        private int gold;
        private int level;
        /**
         * Compare with the LoginConst flags, not raw numbers, since their values are not defined
         * here.
         */
        private int hasPassword; // LoginConst.HAS_PWD_TRUE / HAS_PWD_FALSE
        private int isAnchor; // 1 主播
        /**
         * Counts changes already made, not changes left.
         */
        private int updateCount; // 昵称已修改次数

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getPortraitNew() {
            return portraitNew;
        }

        public void setPortraitNew(String portraitNew) {
            this.portraitNew = portraitNew;
        }

        public int getPortraitAudit() {
            return portraitAudit;
        }

        public void setPortraitAudit(int portraitAudit) {
            this.portraitAudit = portraitAudit;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getHasPassword() {
            return hasPassword;
        }

        public void setHasPassword(int hasPassword) {
            this.hasPassword = hasPassword;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
        }

        public int getUpdateCount() {
            return updateCount;
        }

        public void setUpdateCount(int updateCount) {
            this.updateCount = updateCount;
        }
    }
}
