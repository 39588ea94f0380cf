/*
 * Presenter contract that adds a search call taking the query text.
 */
package com.talrovia.patient.MVP.presenter;

public interface DoctorSearchPresenter extends BasePresenter {
    void getSearchData(String str);
}
