/*
 * Groups a profile's basic info with its medical history, each paired with its own status string.
 * The nested MyBaseInfo and MyMedicalHistory objects are held by reference, so changes made
 * through getBasic or getMed alter this model's data. toString prints them through their own
 * toString methods and shows null for either part that was never set.
 */
package com.talrovia.patient.model;

public class MyBaseInfoModel {
    private String basicstatus;
    private MyBaseInfo basic;
    private String medstatus;
    private MyMedicalHistory med;

    public String getBasicstatus() {
        return basicstatus;
    }

    public void setBasicstatus(String basicstatus) {
        this.basicstatus = basicstatus;
    }

    public MyBaseInfo getBasic() {
        return basic;
    }

    public void setBasic(MyBaseInfo basic) {
        this.basic = basic;
    }

    public String getMedstatus() {
        return medstatus;
    }

    public void setMedstatus(String medstatus) {
        this.medstatus = medstatus;
    }

    public MyMedicalHistory getMed() {
        return med;
    }

    public void setMed(MyMedicalHistory med) {
        this.med = med;
    }

    @Override
    public String toString() {
        return "MyBaseInfoModel{" +
                "basicstatus='" + basicstatus + '\'' +
                ", basic=" + basic +
                ", medstatus='" + medstatus + '\'' +
                ", med=" + med +
                '}';
    }
}
