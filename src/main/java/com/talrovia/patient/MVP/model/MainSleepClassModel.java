/*
 * Holds one page of SleepClassModel entries in videolists, with the page value kept as a String;
 * the no-argument constructor leaves both fields null.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.SleepClassModel;

import java.util.List;

public class MainSleepClassModel {

    public String page;
    public List<SleepClassModel> videolists;

    public MainSleepClassModel() {
    }

    public MainSleepClassModel(List<SleepClassModel> videolists, String page) {
        this.videolists = videolists;
        this.page = page;
    }
}
