/*
 * Declares a no-argument jump and a data load taking an int id and an activity, on top of
 * BasePresenter.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

public interface SleepClassPresenter extends BasePresenter {

    void jump();

    void getData(int id, BaseActivity activity);

}
