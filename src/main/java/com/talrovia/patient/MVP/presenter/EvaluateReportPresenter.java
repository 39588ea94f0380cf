/*
 * Contract for the evaluation report screen: observer setup and a request for report data.
 */
package com.talrovia.patient.MVP.presenter;

public interface EvaluateReportPresenter {

    void initView();

    void getHttpData(String url);
}
