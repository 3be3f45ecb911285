/*
 * Maps the response of the more-plans call: code and message sit at the top level, and data wraps
 * the rows. The rows reuse RecommendMainRes.DataBean.RecListBean as their type rather than
 * defining a new one.
 */
package com.sysanix.live.recommend.entity;

import java.util.List;

/**
 * 更多方案 (/tj/expert/v2/more): {code, message, data:{recList}}, rows in the form of the main list
 */
public class RecommendMoreRes {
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
         * recList stays null until set, so a reader must handle null as well as an empty list
         * before iterating.
         */
        private List<RecommendMainRes.DataBean.RecListBean> recList;

        public List<RecommendMainRes.DataBean.RecListBean> getRecList() {
            return recList;
        }

        public void setRecList(List<RecommendMainRes.DataBean.RecListBean> recList) {
            this.recList = recList;
        }
    }
}
