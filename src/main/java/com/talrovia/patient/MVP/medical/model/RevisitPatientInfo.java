/*
 * Patient basic info for the first revisit step, loaded by
 * MedicalPatientInfoViewModel.getPatientInfo; its doctorid is read when the info is saved and can
 * be replaced through changeMainDoctorId. The nested sendInfo holds only the four personal fields
 * that sendPatientInfo turns into JSON, leaving out doctor name and id.
 */
package com.talrovia.patient.MVP.medical.model;

/**
 * Description：复诊页面流程1，患者复诊部分，个人基础信息
 */
public class RevisitPatientInfo {

    public String realname;
    public String sex;
    public String birthday;
    public String idcard;
    public String doctorname;
    public String doctorid;

    public RevisitPatientInfo(String realname, String sex, String birthday, String idcard, String doctorname, String doctorid) {
        this.realname = realname;
        this.sex = sex;
        this.birthday = birthday;
        this.idcard = idcard;
        this.doctorname = doctorname;
        this.doctorid = doctorid;
    }

    public RevisitPatientInfo() {
    }

    /**
     * Wraps each field in single quotes, so a null field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "RevisitPatientInfo{" +
                "realname='" + realname + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", idcard='" + idcard + '\'' +
                ", doctorname='" + doctorname + '\'' +
                ", doctorid='" + doctorid + '\'' +
                '}';
    }

    public static class sendInfo{
        public String realname;
        public String sex;
        public String birthday;
        public String idcard;

        /**
         * Takes the four personal fields in the same order as the outer constructor's first four.
         */
        public sendInfo(String realname, String sex, String birthday, String idcard) {
            this.realname = realname;
            this.sex = sex;
            this.birthday = birthday;
            this.idcard = idcard;
        }

        public sendInfo() {
        }
    }
}
