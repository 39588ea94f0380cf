/*
 * Holds the isbind and mallproduct strings together with a list of SleepDiaryDevice entries; the
 * list is stored as passed, so it may be null or empty.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.SleepDiaryDevice;

import java.util.List;

public class DeviceDiaryModel {

    public String isbind;
    public String mallproduct;
    public List<SleepDiaryDevice> deviceary;


    public DeviceDiaryModel() {
    }

    public DeviceDiaryModel(String isbind, String mallproduct, List<SleepDiaryDevice> deviceary) {
        this.isbind = isbind;
        this.mallproduct = mallproduct;
        this.deviceary = deviceary;
    }

}
