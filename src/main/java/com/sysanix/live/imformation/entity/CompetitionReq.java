/*
 * Holds a single column number string as a request value, and toString prints it in quotes for
 * logs.
 */
package com.sysanix.live.imformation.entity;

public class CompetitionReq {

    private String columnNo;

    public String getColumnNo() {
        return columnNo;
    }

    public void setColumnNo(String columnNo) {
        this.columnNo = columnNo;
    }

    @Override
    public String toString() {
        return "CompetitionReq{" +
                "columnNo='" + columnNo + '\'' +
                '}';
    }
}
