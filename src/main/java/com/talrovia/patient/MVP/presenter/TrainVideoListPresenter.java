/*
 * Contract for the training video list: four user actions plus the base presenter calls.
 */
package com.talrovia.patient.MVP.presenter;

public interface TrainVideoListPresenter extends BasePresenter {
    void buySomething();

    void buySomethingAtTime();

    void evaluate();

    void login();
}
