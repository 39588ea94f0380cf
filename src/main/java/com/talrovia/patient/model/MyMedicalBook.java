/*
 * Holds one book's recordid, desc and createtime as text set after construction. None of them is
 * parsed, so sorting by createtime compares the raw strings unless the caller parses them.
 */
package com.talrovia.patient.model;

/**
 * One record book of MedicalRecord/index.
 */
public class MyMedicalBook {
    private String recordid;
    private String desc;
    private String createtime;

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
