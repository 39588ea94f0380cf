/*
 * Pairs a DoctorAskDoctorsModel with an eva_ids flag string and can be built empty or with both
 * values at once.
 */
package com.talrovia.patient.model;

public class OnLineDoctorModel {
    private String eva_ids;//Y激活/N未激活
    private DoctorAskDoctorsModel doctors;

    public OnLineDoctorModel() {
    }

    public OnLineDoctorModel(String eva_ids, DoctorAskDoctorsModel doctors) {
        this.eva_ids = eva_ids;
        this.doctors = doctors;
    }

    public String getEva_ids() {
        return eva_ids;
    }

    public void setEva_ids(String eva_ids) {
        this.eva_ids = eva_ids;
    }

    public DoctorAskDoctorsModel getDoctors() {
        return doctors;
    }

    public void setDoctors(DoctorAskDoctorsModel doctors) {
        this.doctors = doctors;
    }

    @Override
    public String toString() {
        // Prints eva_ids in quotes and doctors through its own toString, so a missing doctors
        // object shows as null.
        return "OnLineDoctorModel{" +
                "eva_ids='" + eva_ids + '\'' +
                ", doctors=" + doctors +
                '}';
    }
}
