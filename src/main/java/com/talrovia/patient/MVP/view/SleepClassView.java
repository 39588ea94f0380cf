/*
 * Sleep class list contract that initialises, refreshes the list from a model, opens search and
 * ends a refresh.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.MVP.model.MainSleepClassModel;

public interface SleepClassView {
    void initData();
    void reFreshList(MainSleepClassModel model);
    void jumpToSearch();
    void freshFinish();
}
