/*
 * Holds one page of the article list: a code and message, plus a data object whose list carries
 * the articles. Each article has an id, title, cover type, cover image list and creation time. The
 * toString methods nest, so printing an ImfoRes shows every ListBean it contains.
 */
package com.sysanix.live.imformation.entity;

import java.util.List;

/**
 * 资讯列表 (/inform/info/list): {code, message, data:{list}}.
 */
public class ImfoRes {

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
        return "ImfoRes{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * This extra level matches the data:{list} nesting of the response, so articles are reached as
     * getData().getList().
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

        public static class ListBean {
            private int id;
            private String title;
            /**
             * 封面展示方式: Const.DISPLAY_VERTICAL "1" 大图, Const.DISPLAY_HORIZONTAL "0" 小图, 其他无图
             */
            private String coverType;
            /**
             * The cover list may hold a different number of images than a given display style
             * uses; check its size before reading an index.
             */
            private List<String> cover;
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverType() {
                return coverType;
            }

            public void setCoverType(String coverType) {
                this.coverType = coverType;
            }

            public List<String> getCover() {
                return cover;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Included in DataBean's and ImfoRes's toString, so one print of the response shows
             * every article's fields.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", coverType='" + coverType + '\'' +
                        ", cover=" + cover +
                        ", createTime='" + createTime + '\'' +
                        '}';
            }
        }
    }
}
