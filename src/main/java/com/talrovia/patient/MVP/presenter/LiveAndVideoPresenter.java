/*
 * Contract for the live and video list screen, adding a data load to BasePresenter.
 */
package com.talrovia.patient.MVP.presenter;

public interface LiveAndVideoPresenter extends BasePresenter {

    void initHttpData();
}
