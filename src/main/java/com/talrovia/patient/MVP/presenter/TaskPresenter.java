/*
 * Task-screen presenter contract that adds a parameterless initHttpData to BasePresenter.
 */
package com.talrovia.patient.MVP.presenter;

public interface TaskPresenter extends BasePresenter {
    void initHttpData();

}
