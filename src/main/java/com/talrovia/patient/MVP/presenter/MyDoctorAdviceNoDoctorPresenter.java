/*
 * Contract for the screen shown when no doctor is bound: scan a code and bind by doctor ID.
 */
package com.talrovia.patient.MVP.presenter;

public interface MyDoctorAdviceNoDoctorPresenter extends BasePresenter {
    void scanDoctor();

    void bindDoctor(String doctorId);
}
