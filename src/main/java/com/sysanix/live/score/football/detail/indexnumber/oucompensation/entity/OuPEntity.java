/*
 * Plain data holder with seven string fields: company plus the two numbered triples chupan1 to
 * chupan3 and imdl1 to imdl3. Each field has only a getter and a setter, with no validation,
 * conversion or defaults, so every field stays null until its setter is called.
 */
package com.sysanix.live.score.football.detail.indexnumber.oucompensation.entity;

public class OuPEntity
{
    /**
     * The numbered fields are set and read independently, and nothing in the class ties the three
     * values of a triple together.
     */
    private String chupan1;
    private String chupan2;
    private String chupan3;
    private String company;
    private String imdl1;
    private String imdl2;
    private String imdl3;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getChupan1() {
        return chupan1;
    }

    public void setChupan1(String chupan1) {
        this.chupan1 = chupan1;
    }

    public String getChupan2() {
        return chupan2;
    }

    public void setChupan2(String chupan2) {
        this.chupan2 = chupan2;
    }

    public String getChupan3() {
        return chupan3;
    }

    public void setChupan3(String chupan3) {
        this.chupan3 = chupan3;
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
}
