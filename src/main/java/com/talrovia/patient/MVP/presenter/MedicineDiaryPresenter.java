/*
 * Contract for the medicine diary screen: observer setup, loading a date, confirming a dose and
 * saving the reminder switch.
 */
package com.talrovia.patient.MVP.presenter;

public interface MedicineDiaryPresenter {
  void initView();
  
  void initHttpData(String date);
  
  void confirmMedicine(String medicine_id, String time, String date);
  
  void saveRemind(boolean isNotify);

}
