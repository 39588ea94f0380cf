/*
 * Contract for the quick-consultation screen: setup, data loading and step navigation.
 */
package com.talrovia.patient.MVP.presenter;

public interface FastAskPresenter {

    void initView();

    void initHttpData();

    void gotoFastAsk();
}
