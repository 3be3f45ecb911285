package com.sysanix.live.imformation.entity;

import com.sysanix.live.commom.util.Level_Converter;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * 资讯频道列表 {code, message, data}; also the CHANNEL_RES table (ChannelResDao), where the channel
 * list is kept as one JSON string through Level_Converter.
 */
@Entity
public class ChannelRes {

    @Id(autoincrement = true)
    private Long id;
    private int code;
    private String message;
    @Convert(converter = Level_Converter.class, columnType = String.class)
    private List<DataBean> data;

    @Generated(hash = 1496328839)
    public ChannelRes(Long id, int code, String message, List<DataBean> data) {
        this.id = id;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Generated(hash = 1873716598)
    public ChannelRes() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String columnNo;//栏目编号
        private String columnName;//栏目名称
        private String columnAbbreviation;//栏目简称
        private int sportType;//1 足球，2 篮球
        private int parentId;
        private String note;
        private int leagueId;
        private int leagueType;
        private int type;
        private int fixed;//是否固定 ChannelConst

        public String getColumnNo() {
            return columnNo;
        }

        public void setColumnNo(String columnNo) {
            this.columnNo = columnNo;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnAbbreviation() {
            return columnAbbreviation;
        }

        public void setColumnAbbreviation(String columnAbbreviation) {
            this.columnAbbreviation = columnAbbreviation;
        }

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getLeagueId() {
            return leagueId;
        }

        public void setLeagueId(int leagueId) {
            this.leagueId = leagueId;
        }

        public int getLeagueType() {
            return leagueType;
        }

        public void setLeagueType(int leagueType) {
            this.leagueType = leagueType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFixed() {
            return fixed;
        }

        public void setFixed(int fixed) {
            this.fixed = fixed;
        }
    }
}
