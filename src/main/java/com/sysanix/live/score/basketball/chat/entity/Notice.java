/*
 * Mutable holder for a reply made of message text, an int code and a nested DataBean of chat room
 * settings. Every field has a plain getter and setter with no checks, so unset ints read as zero
 * and unset strings and data read as null.
 */
package com.sysanix.live.score.basketball.chat.entity;

public class Notice {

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
     * Chat room settings carried inside a notice, held as plain ints plus one string and set only
     * through the setters below.
     */
    public static class DataBean {

        private int id;
        /**
         * Compare against ChatConst.CODE_ALLOW_TALK_TRUE; a field that was never set stays 0,
         * which does not equal that value.
         */
        private int allowTalk;
        private int cahtCloseTime;
        private int sendFrequency;
        private int remindFrequency;
        private int kwMaxCount;
        /**
         * The only text setting here; null until setSysRemindMsg is called.
         */
        private String sysRemindMsg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAllowTalk() {
            return allowTalk;
        }

        public void setAllowTalk(int allowTalk) {
            this.allowTalk = allowTalk;
        }

        public int getCahtCloseTime() {
            return cahtCloseTime;
        }

        public void setCahtCloseTime(int cahtCloseTime) {
            this.cahtCloseTime = cahtCloseTime;
        }

        public int getSendFrequency() {
            return sendFrequency;
        }

        public void setSendFrequency(int sendFrequency) {
            this.sendFrequency = sendFrequency;
        }

        public int getRemindFrequency() {
            return remindFrequency;
        }

        public void setRemindFrequency(int remindFrequency) {
            this.remindFrequency = remindFrequency;
        }

        public int getKwMaxCount() {
            return kwMaxCount;
        }

        public void setKwMaxCount(int kwMaxCount) {
            this.kwMaxCount = kwMaxCount;
        }

        public String getSysRemindMsg() {
            return sysRemindMsg;
        }

        public void setSysRemindMsg(String sysRemindMsg) {
            this.sysRemindMsg = sysRemindMsg;
        }
    }
}
