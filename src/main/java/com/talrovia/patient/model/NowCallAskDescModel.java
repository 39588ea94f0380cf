/*
 * Mutable description holding a list of symptom strings plus four strings: pocket, favour,
 * remarkname and remark. It can be built in one step with the five-argument constructor, or filled
 * field by field after the empty one. Either way nothing is validated.
 */
package com.talrovia.patient.model;

import java.util.List;

public class NowCallAskDescModel {
    private List<String> symptoms;
    private String pocket;
    private String favour;
    private String remarkname;
    private String remark;

    /**
     * Stores the given symptoms list by reference, so later changes by the caller show up here; a
     * null list stays null.
     */
    public NowCallAskDescModel(List<String> symptoms, String pocket, String favour, String remarkname, String remark) {
        this.symptoms = symptoms;
        this.pocket = pocket;
        this.favour = favour;
        this.remarkname = remarkname;
        this.remark = remark;
    }

    /**
     * Leaves all five fields null until their setters run.
     */
    public NowCallAskDescModel() {
    }

    public List<String> getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(List<String> symptoms) {
        this.symptoms = symptoms;
    }

    public String getPocket() {
        return pocket;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public String getFavour() {
        return favour;
    }

    public void setFavour(String favour) {
        this.favour = favour;
    }

    public String getRemarkname() {
        return remarkname;
    }

    public void setRemarkname(String remarkname) {
        this.remarkname = remarkname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "NowCallAskDescModel{" +
                "symptoms=" + symptoms +
                ", pocket='" + pocket + '\'' +
                ", favour='" + favour + '\'' +
                ", remarkname='" + remarkname + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
