/*
 * Maps the response that lists the groups under one match topic: code and message report the
 * outcome, and data.list holds rows that reuse the recommended-group row type. Each row extends
 * that type with a selected flag that lives only on the row object, so a list screen can toggle it
 * in place.
 */
package com.sysanix.live.group.entity;

import java.util.List;

/**
 * 比赛话题下的群组 /chat/group/topic/match/{matchId}：{code, message, data:{list}}
 */
public class SelectGroupRes {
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

    @Override
    public String toString() {
        return "SelectGroupRes{" +
            "code=" + code +
            ", message=" + message +
            ", data=" + data +
            '}';
    }

    /**
     * Static, so it can be constructed with no enclosing SelectGroupRes; list is null until
     * setList is called.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "list=" + list +
                '}';
        }

        /**
         * 推荐群组的一行，另加本地的选中状态
         */
        public static class ListBean extends com.sysanix.live.group.create.entity.GroupRecommendRes.DataBean.ListBean {
            /**
             * False when the row is created unless setSelected is called; the state belongs to
             * this object alone, so rows from a new fetch start over.
             */
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Prints only selected: super.toString() is not called, so the inherited group fields
             * don't appear.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                    "selected=" + selected +
                    '}';
            }
        }
    }
}
