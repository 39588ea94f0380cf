/*
 * Contract that adds a save step and a check before leaving for the bed time.
 */
package com.talrovia.patient.MVP.presenter;

public interface EditBedTimePresenter extends BasePresenter {

    void saveBedTime();

    void checkSaveBedTime();
}
