/*
 * One row of the changelog list: a versionName, a date and one detail line. A version with three
 * entries spans three rows. Only the first of those rows carries versionName and date; the other
 * two hold just their detail.
 */
package com.sysanix.live.mine.entity;

/**
 * 更新日志的一行; only the first row of a version carries versionName and date
 */
public class VersionHistory {
    private String versionName;
    private String date;
    private String detail;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
