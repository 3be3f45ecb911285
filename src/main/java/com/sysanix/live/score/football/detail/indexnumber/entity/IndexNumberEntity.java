/*
 * Holds one row of an odds list as display strings: a company name and id, three opening values in
 * start1 to start3 and three current values in imdl1 to imdl3. All six values are kept as text, so
 * any formatting happens before they are set and nothing in this class parses them.
 */
package com.sysanix.live.score.football.detail.indexnumber.entity;

/**
 * 指数列表的一行：公司，初盘（start1~3）与即时盘（imdl1~3）
 */
public class IndexNumberEntity {
    private String company;
    /**
     * The numeric key for the company, kept next to the display name held in company.
     */
    private int companyId;
    private String start1;
    private String start2;
    private String start3;
    private String imdl1;
    private String imdl2;
    private String imdl3;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getStart1() {
        return start1;
    }

    public void setStart1(String start1) {
        this.start1 = start1;
    }

    public String getStart2() {
        return start2;
    }

    public void setStart2(String start2) {
        this.start2 = start2;
    }

    public String getStart3() {
        return start3;
    }

    public void setStart3(String start3) {
        this.start3 = start3;
    }

    public String getImdl1() {
        return imdl1;
    }

    public void setImdl1(String imdl1) {
        this.imdl1 = imdl1;
    }

    public String getImdl2() {
        return imdl2;
    }

    public void setImdl2(String imdl2) {
        this.imdl2 = imdl2;
    }

    public String getImdl3() {
        return imdl3;
    }

    public void setImdl3(String imdl3) {
        this.imdl3 = imdl3;
    }

    /**
     * Prints every field for logging, with unset values appearing as the text null.
     */
    @Override
    public String toString() {
        return "IndexNumberEntity{" +
            "company=" + company +
            ", companyId=" + companyId +
            ", start1=" + start1 +
            ", start2=" + start2 +
            ", start3=" + start3 +
            ", imdl1=" + imdl1 +
            ", imdl2=" + imdl2 +
            ", imdl3=" + imdl3 +
            '}';
    }
}
