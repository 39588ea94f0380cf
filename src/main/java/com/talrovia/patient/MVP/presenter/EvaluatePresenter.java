/*
 * Contract for an evaluation flow: fetch questions, send results with a score, fetch a common
 * table, and read and save personal info. checkTime takes a date and a time with start and end
 * bounds for each and returns a boolean.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

public interface EvaluatePresenter extends BasePresenter {

    void requestQuestions(BaseActivity baseActivity, String evaluateId, String l, String s);

    void sendResultToServer(BaseActivity baseActivity, String evaluateId, String russiaData, String score);

    void requestCommonEva(BaseActivity baseActivity, String tableId);

    void requestPersonInfo(BaseActivity baseActivity);

    void savePersonalInfo(BaseActivity baseActivity, String name, String gender);

    boolean checkTime(final String date, final String time, final String startDate,
                      final String endDate, String startTime, String endTime);
}
