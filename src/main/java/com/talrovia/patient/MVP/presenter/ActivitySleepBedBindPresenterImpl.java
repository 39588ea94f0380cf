/*
 * Binds a device through an activity-scoped ViewModel and turns the outcome into view callbacks.
 * initView must run before bindSleepBed, because viewModel stays null until then. Once registered,
 * the observer reads the status from the ViewModel rather than from the delivered string, and it
 * forwards only SUCCESS and FAILED to the view.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.orhanobut.logger.Logger;
import com.talrovia.patient.MVP.view.ActivitySleepBedBindView;
import com.talrovia.patient.MVP.viewmodel.ActivitySleepBedBindViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;

public class ActivitySleepBedBindPresenterImpl implements ActivitySleepBedBindPresenter {

    private ActivitySleepBedBindView sleepBedBindView;
    private ActivitySleepBedBindViewModel viewModel;
    private String TAG = ActivitySleepBedBindPresenterImpl.class.getSimpleName();

    public ActivitySleepBedBindPresenterImpl(ActivitySleepBedBindView sleepBedBindView) {
        this.sleepBedBindView = sleepBedBindView;
    }

    /**
     * The result arrives later through the observer registered in initView, not as a return value.
     */
    @Override
    public void bindSleepBed(String type, String uid) {
        viewModel.bindDevice(type, uid);
    }

    @Override
    public void initView(BaseActivity baseActivity) {
        viewModel = ViewModelProviders.of(baseActivity).get(ActivitySleepBedBindViewModel.class);
        viewModel.getData().observe(baseActivity, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                Logger.d(TAG, "ActivitySleepBedBindPresenterImpl  onChanged");
                Status status = viewModel.getStatus();
                switch (status) {
                    case SUCCESS:
                        sleepBedBindView.onBindDeviceSuccess();
                        break;
                    case FAILED:
                        sleepBedBindView.onBindDeviceFailed();
                        break;
                    // Other statuses change nothing on the view, though the log line above still
                    // runs.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showRebindView() {
        sleepBedBindView.showRebindView();
    }
}
