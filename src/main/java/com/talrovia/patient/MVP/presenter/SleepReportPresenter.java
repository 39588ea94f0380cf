/*
 * Sleep-report presenter contract that adds nothing to BasePresenter.
 */
package com.talrovia.patient.MVP.presenter;

public interface SleepReportPresenter extends BasePresenter{

}
