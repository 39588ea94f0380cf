/*
 * Wraps a single DoctorAskDoctorsModel, null until setDoctors is called; it has no toString of its
 * own.
 */
package com.talrovia.patient.model;

public class OffLineModel {
    private DoctorAskDoctorsModel doctors;

    public DoctorAskDoctorsModel getDoctors() {
        return doctors;
    }

    public void setDoctors(DoctorAskDoctorsModel doctors) {
        this.doctors = doctors;
    }

}
