/*
 * Wraps the basketball live list response: a status code, a message, and a data part whose result
 * holds the match entries as BBImdlEntity, the same type the results response uses. The setters
 * store references as given, so the list is shared with whoever passed it in. A result that is
 * never set stays null.
 */
package com.sysanix.live.score.basketball.imdl.entity;

import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;

import java.util.List;

/**
 * Response of the basketball live list: the matches in data.result.
 */
public class BBImdlRes {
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
        private List<BBImdlEntity> result;

        public List<BBImdlEntity> getResult() {
            return result;
        }

        public void setResult(List<BBImdlEntity> result) {
            this.result = result;
        }
    }
}
