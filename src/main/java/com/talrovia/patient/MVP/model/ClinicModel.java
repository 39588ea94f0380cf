/*
 * Holds five clinic-related strings, among them isclinic and clinicstatus, with no parsing or
 * checking; both constructors only set fields, so any value, including null, is accepted.
 */
package com.talrovia.patient.MVP.model;

public class ClinicModel {

    public String isclinic;
    public String cliniclabel;
    public String clinicpocket;
    public String clinicfavour;
    public String clinicstatus;

    public ClinicModel() {
    }

    public ClinicModel(String isclinic, String cliniclabel, String clinicpocket, String clinicfavour, String clinicstatus) {
        this.isclinic = isclinic;
        this.cliniclabel = cliniclabel;
        this.clinicpocket = clinicpocket;
        this.clinicfavour = clinicfavour;
        this.clinicstatus = clinicstatus;
    }
}
