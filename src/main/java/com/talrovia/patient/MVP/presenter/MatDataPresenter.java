/*
 * Lets a view step to the next or previous available day, returning whether it moved.
 */
package com.talrovia.patient.MVP.presenter;

public interface MatDataPresenter extends BasePresenter {

  boolean switchToNextDay();

  boolean switchToPrevDay();
}
