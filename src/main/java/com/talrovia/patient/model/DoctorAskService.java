/*
 * Groups four service models (clinic, image-text, appointment and visit) behind private fields
 * with getters and setters. ClinicModel comes from another package, while the other three types
 * are in this one.
 */
package com.talrovia.patient.model;

import com.talrovia.patient.MVP.model.ClinicModel;

public class DoctorAskService {
    private ClinicModel clinic;
    private ImaTextModel imgtext;
    private AppointModel appoint;
    private VisitModel visit;

    public ClinicModel getClinic() {
        return clinic;
    }

    public void setClinic(ClinicModel clinic) {
        this.clinic = clinic;
    }

    public ImaTextModel getImgtext() {
        return imgtext;
    }

    public void setImgtext(ImaTextModel imgtext) {
        this.imgtext = imgtext;
    }

    public AppointModel getAppoint() {
        return appoint;
    }

    public void setAppoint(AppointModel appoint) {
        this.appoint = appoint;
    }

    public VisitModel getVisit() {
        return visit;
    }

    public void setVisit(VisitModel visit) {
        this.visit = visit;
    }

    @Override
    public String toString() {
        // The clinic field is left out of the printed text, so only imgtext, appoint and visit
        // appear.
        return "DoctorAskService{" +
                "imgtext=" + imgtext +
                ", appoint=" + appoint +
                ", visit=" + visit +
                '}';
    }
}
