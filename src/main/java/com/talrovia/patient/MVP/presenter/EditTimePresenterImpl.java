/*
 * Mostly relays calls to the view: each edit call asks the view to set up one time, and each
 * affirm call writes the chosen hour and minute back with no checks. Only sendTime and
 * initHttpData use EditTimeManager. A loaded model reaches the view through initHttpTime, and a
 * successful send triggers editSucceed. Failure callbacks do nothing.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.manager.EditTimeManager;
import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.model.EditTimeModel;
import com.talrovia.patient.MVP.view.EditTimeView;
import com.talrovia.patient.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class EditTimePresenterImpl implements EditTimePresenter {
    private EditTimeView editTimeView;
    private EditTimeManager editTimeManager;

    public EditTimePresenterImpl(EditTimeView editTimeView) {
        this.editTimeView = editTimeView;
        editTimeManager = new EditTimeManager();
    }

    @Override
    public void editSleepTime() {
        editTimeView.initSleepTime();
    }

    @Override
    public void affirmSleepTime(int sleepHour, int sleepMin) {
        editTimeView.setSleepTime(sleepHour, sleepMin);
    }

    @Override
    public void editBedTime() {
        editTimeView.initBedTime();
    }

    @Override
    public void affirmBedTime(int bedHour, int bedMin) {
        editTimeView.setBedTime(bedHour, bedMin);
    }

    @Override
    public void editTime() {
        editTimeView.initTime();
    }

    @Override
    public void affirmTime(int hour, int min) {
        editTimeView.setTime(hour, min);
    }

    @Override
    public void editGetUpTime() {
        // The get-up time has no editor; the view is only told that it cannot be edited.
        editTimeView.showCanNotEdit();
    }

    @Override
    public void sendTime(Map map, BaseActivity baseActivity) {
        // The raw map is passed on unchecked, so the caller builds every parameter.
        editTimeManager.getSecondHttpData(map, baseActivity, new OnHttpDataListener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(Object o) {
                editTimeView.editSucceed();
            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void initView() {
        // Fills the view from local data only; the server load is the separate initHttpData.
        editTimeView.initData();
    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {
        // A fresh empty map is sent, so the load takes no parameters.
        editTimeManager.getFirstHttpData(new HashMap<String, String>(), baseActivity, new OnHttpDataListener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(Object o) {
                editTimeView.initHttpTime((EditTimeModel) o);
            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
