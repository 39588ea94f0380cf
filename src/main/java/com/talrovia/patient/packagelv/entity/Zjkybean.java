/*
 * Adds getters over fields inherited from DoctorPrescribeListModel and has no state of its own, so
 * it returns exactly what the parent's fields hold.
 */
package com.talrovia.patient.packagelv.entity;

import com.talrovia.patient.MVP.model.DoctorPrescribeListModel;

/**
 * One prescription the doctor wrote directly (Revisit/doctorPescribeOrderList): the same order as
 * DoctorPrescribeListModel, read through getters by the packagelv screens.
 */
public class Zjkybean extends DoctorPrescribeListModel {

    public String getDoctor() {
        return doctor;
    }

    public String getDoctorpic() {
        return doctorpic;
    }

    public String getTime() {
        return time;
    }

    public String getTotal() {
        return total;
    }

    /**
     * FragmentZJKY turns this status text into a step.
     */
    public String getStatus() {
        return status;
    }
}
