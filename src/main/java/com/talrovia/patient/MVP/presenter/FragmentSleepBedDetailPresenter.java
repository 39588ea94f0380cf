/*
 * Contract for a fragment showing sleep statistics over a date range.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.fragment.app.Fragment;

public interface FragmentSleepBedDetailPresenter {

    void initView(Fragment fragment, String tag);

    void requestData(String startDate, String endDate);
}
