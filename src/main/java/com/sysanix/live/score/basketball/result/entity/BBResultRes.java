/*
 * Wraps the basketball results and schedule response: a status code, a message, and a data part
 * with a raw date map and the match list for one date. The match list uses BBImdlEntity, the same
 * type as the live list.
 */
package com.sysanix.live.score.basketball.result.entity;

import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Response of the basketball results and schedule: the date tabs (date → match count, in the
 * server's order) and the matches of the asked date.
 */
public class BBResultRes {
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

    public static class DataBean {
        /**
         * A raw LinkedHashMap with no type parameters, so keys and values come out as Object and
         * need casts. LinkedHashMap keeps insertion order, which lets the tabs be built in that
         * order.
         */
        private LinkedHashMap dates;
        private List<BBImdlEntity> result;

        public LinkedHashMap getDates() {
            return dates;
        }

        public void setDates(LinkedHashMap dates) {
            this.dates = dates;
        }

        public List<BBImdlEntity> getResult() {
            return result;
        }

        public void setResult(List<BBImdlEntity> result) {
            this.result = result;
        }
    }
}
