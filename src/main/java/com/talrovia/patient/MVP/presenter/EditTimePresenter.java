/*
 * Contract that pairs each edit call with an affirm call taking an hour and minute, plus a get-up
 * time that cannot be edited, a send of a raw parameter map, and the inherited load.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

import java.util.Map;

public interface EditTimePresenter extends BasePresenter {
    void editSleepTime();

    void affirmSleepTime(int sleepHour, int sleepMin);

    void editBedTime();

    void affirmBedTime(int bedHour, int bedMin);

    void editTime();

    void affirmTime(int hour, int min);

    void editGetUpTime();

    void sendTime(Map map, BaseActivity baseActivity);
}
