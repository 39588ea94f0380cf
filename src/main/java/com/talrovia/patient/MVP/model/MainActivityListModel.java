/*
 * Holds one page of ActivityListModel entries, with the page number kept as a string.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class MainActivityListModel {

    public List<ActivityListModel> activelists;
    public String page;

    public MainActivityListModel() {
    }

    public MainActivityListModel(List<ActivityListModel> activelists, String page) {
        this.activelists = activelists;
        this.page = page;
    }
}
