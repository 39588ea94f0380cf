/*
 * Music search presenter contract: run a search by name and bind its results.
 */
package com.talrovia.patient.MVP.presenter;

public interface MusicSearchPresenter {
    void getSearchData(String yyname);

    void initView();
}
