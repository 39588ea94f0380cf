/*
 * Carries the data for one medical-record entry: a description, an operation type, a record id,
 * two MedicalImage groups and a list of symptoms. It can be built in one step with the
 * six-argument constructor, or built empty and filled through setters. The full constructor takes
 * its arguments in the order desc, operatetype, papers, recordid, records, symptom. Because that
 * order alternates String and MedicalImage positions, the argument order must be kept exactly.
 */
package com.talrovia.patient.model;

import java.util.List;

public class EnterMedicalBookData {

    private String               desc;
    private String               operatetype;
    private MedicalImage         papers;
    private String               recordid;
    private MedicalImage         records;
    private List<MedicalSymptom> symptom;

    public EnterMedicalBookData(String desc, String operatetype, MedicalImage papers, String recordid, MedicalImage records, List<MedicalSymptom> symptom) {
        this.desc = desc;
        this.operatetype = operatetype;
        this.papers = papers;
        this.recordid = recordid;
        this.records = records;
        this.symptom = symptom;
    }

    /**
     * Leaves every field null, so readers must handle absent values until the setters run.
     */
    public EnterMedicalBookData() {

    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOperatetype() {
        return operatetype;
    }

    public void setOperatetype(String operatetype) {
        this.operatetype = operatetype;
    }

    public MedicalImage getPapers() {
        return papers;
    }

    public void setPapers(MedicalImage papers) {
        this.papers = papers;
    }

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public MedicalImage getRecords() {
        return records;
    }

    public void setRecords(MedicalImage records) {
        this.records = records;
    }

    public List<MedicalSymptom> getSymptom() {
        return symptom;
    }

    public void setSymptom(List<MedicalSymptom> symptom) {
        this.symptom = symptom;
    }

    @Override
    public String toString() {
        // Prints symptom, records and papers before operatetype and recordid, which is not the
        // field declaration order.
        return "EnterMedicalBookData{" + "desc='" + desc + '\'' + ", symptom=" + symptom
                + ", records=" + records + ", papers=" + papers + ", operatetype='" + operatetype
                + '\'' + ", recordid='" + recordid + '\'' + '}';
    }
}
