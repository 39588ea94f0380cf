/*
 * Contract for the sleep-diary presenter: load the questions and saved answers for a date, build
 * picker data for one question, record a picked value, save the diary, and read flags from the
 * loaded diary.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.model.PickerViewHelper;

public interface SleepDiaryPresenter {

     void initView();

    void handPickViewData(int position);

    void setDiaryValue(PickerViewHelper model,int option1,int option2,int option3);

    void saveSleepDiary(String date, String comeFrom);

    void requestSleepDiaryData(String date);

    void onSelectedDateChanged(String date);

    String getIsBindDevicc();

    String getMallproduct();
}
