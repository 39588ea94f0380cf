/*
 * Contract for a screen that shows a list of date strings, switches between them, and reports
 * loading and page-boundary states.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public interface MatDataView extends LifecycleOwner {
    String getCurrentDate();

    void setDateList(List<String> data);

    void switchToDate(String date);

    void showNoPrePageTip();

    void showNoNextPageTip();

    void showLoading();

    void hideLoading();
}
