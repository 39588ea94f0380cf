/*
 * Contract for the doctor list screen: paging, consultation start, scan binding and re-evaluation.
 */
package com.talrovia.patient.MVP.presenter;

public interface HospitalizePresenter extends BasePresenter{

    void initHttpData();

    void nextPager();

    void initNowCallAsk(String type,String doctorId);

    void sendScanResultToServer(String code);

    void userAgain();
}
