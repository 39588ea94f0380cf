/*
 * Adds a string-keyed data request to the base presenter contract.
 */
package com.talrovia.patient.MVP.presenter;

public interface MissionHavePresenter extends BasePresenter {
  void requestData(String s);
}
