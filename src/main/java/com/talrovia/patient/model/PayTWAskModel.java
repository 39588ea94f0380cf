/*
 * Carries the doctor's name and id for a text consultation order; the two-argument constructor
 * fills both at once, while the no-argument one leaves both null for setters or a parser to fill.
 */
package com.talrovia.patient.model;

/**
 * Order extra of a text consultation; PaymentActivity reads doctorname back from it.
 */
public class PayTWAskModel {
    private String doctorname;
    private String doctorid;

    public PayTWAskModel() {
    }

    public PayTWAskModel(String doctorname, String doctorid) {
        this.doctorname = doctorname;
        this.doctorid = doctorid;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }
}
