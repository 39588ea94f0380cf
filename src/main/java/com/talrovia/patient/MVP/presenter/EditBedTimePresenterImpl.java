/*
 * Edits the bed time and its alarm flag. initView loads the saved schedule, shows its bed time and
 * alarm, and keeps the loaded model. Saving sends the edited bed time together with the get-up
 * time and sleep length as loaded. checkSaveBedTime compares the view's values with that model to
 * decide whether to prompt or leave. The view must be a BaseActivity, since it is cast to one for
 * loading, dialogs and finishing.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talrovia.patient.MVP.manager.EditTimeManager;
import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.model.EditTimeModel;
import com.talrovia.patient.MVP.view.EditBedTimeView;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class EditBedTimePresenterImpl implements EditBedTimePresenter {
    private EditBedTimeView editBedTimeView;
    private EditTimeManager editTimeManager;
    /**
     * Set only after a successful load and null until then; the save map and the change check both
     * allow for null.
     */
    private EditTimeModel initialModel;

    public EditBedTimePresenterImpl(EditBedTimeView editBedTimeView) {
        this.editBedTimeView = editBedTimeView;
        editTimeManager = new EditTimeManager();
    }

    @Override
    public void initView() {
        // A view that is not a BaseActivity throws ClassCastException here.
        initHttpData((BaseActivity) editBedTimeView);
    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {
        HashMap<String, String> map = new HashMap<>();
        editTimeManager.getFirstHttpData(map, baseActivity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object o) {
                EditTimeModel model = (EditTimeModel) o;
                editBedTimeView.setBedTime(model.getBedTimeHour(), model.getBedTimeMinute());
                editBedTimeView.setClockNotificationEnabled(model.isBedAlarm());
                // Kept as the baseline for isBedTimeChanged and as the source of the unchanged
                // fields sent on save.
                initialModel = model;
            }

            @Override
            public void onFailed() {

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
    public void saveBedTime() {
        saveBedTime(editBedTimeView.getHour(), editBedTimeView.getMinute(), editBedTimeView.isClockNotificationEnabled(), true);
    }

    /**
     * Callers can pass false for isFinish to save without closing the screen or posting the
     * refresh event.
     */
    public void saveBedTime(final String hour, final String minute, final boolean isAlarm, final boolean isFinish) {
        final BaseActivity baseActivity = (BaseActivity) editBedTimeView;
        // The dialog is closed only in onFinish, not in the success or failure callbacks.
        baseActivity.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Hour and minute are joined as given, so "22" and "30" give "22:30"; no padding is added.
        map.put("bedtime", hour + ":" + minute);
        // The get-up time and sleep length go back as loaded (left out before a load), so saving
        // the bed time keeps them.
        map.put("uptime", initialModel == null ? null : initialModel.uptime);
        // Serialized as a JSON array, e.g. ["8","0"].
        map.put("sleeplength", initialModel == null ? null : JSON.toJSONString(initialModel.sleeplength));
        // Alarm on is sent as "30" and off as "0".
        map.put("hasalarm", isAlarm ? "30" : "0");

        editTimeManager.getSecondHttpData(map, baseActivity, new OnHttpDataListener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {
                baseActivity.dismissProgressDialog();

                // The screen finishes before the "updata_all_fr" event is posted.
                if (isFinish) {
                    baseActivity.finish();
                    EventBus.getDefault().post(new EventBusModel("updata_all_fr", ""));
                }

            }
        });
    }

    @Override
    public void checkSaveBedTime() {
        // Before a load succeeds, the check reports no change, so the screen closes without a
        // prompt.
        boolean isChanged = isBedTimeChanged();
        if (isChanged) {
            editBedTimeView.showSaveTimePrompt();
        } else {
            editBedTimeView.finish();
        }
    }

    private boolean isBedTimeChanged() {
        boolean isChanged = false;

        if (initialModel == null) {
            return false;
        }

        String hour = editBedTimeView.getHour();
        String minute = editBedTimeView.getMinute();
        boolean isAlarm = editBedTimeView.isClockNotificationEnabled();


        // TextUtils.equals counts two nulls as equal, and a single differing field marks a change,
        // e.g. hour "22" against a loaded "23".
        if (!TextUtils.equals(hour, initialModel.getBedTimeHour())
                || !TextUtils.equals(minute, initialModel.getBedTimeMinute())
                || isAlarm != initialModel.isBedAlarm()) {
            isChanged = true;
        }

        return isChanged;
    }
}
