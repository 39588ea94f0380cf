/*
 * Feeds sleep statistics into a SleepDeviceDetailView. initView gets a
 * FragmentSleepBedDetailViewModel scoped to the fragment and observes its LiveData with the
 * fragment as lifecycle owner. requestData then asks that view model for results between two
 * dates. The view model is only assigned in initView, so calling requestData first throws a
 * NullPointerException.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.orhanobut.logger.Logger;
import com.talrovia.patient.MVP.model.SleepStatisticsModel;
import com.talrovia.patient.MVP.viewmodel.FragmentSleepBedDetailViewModel;
import com.talrovia.patient.view.SleepDeviceDetailView;

public class FragmentSleepBedDetailPresenterImpl implements FragmentSleepBedDetailPresenter {
    private static final String TAG = FragmentSleepBedDetailPresenterImpl.class.getSimpleName();

    private SleepDeviceDetailView sleepDeviceDetailView;
    private FragmentSleepBedDetailViewModel viewModel;

    public FragmentSleepBedDetailPresenterImpl(SleepDeviceDetailView sleepDeviceDetailView) {
        this.sleepDeviceDetailView = sleepDeviceDetailView;
    }

    @Override
    public void initView(Fragment fragment, String tag) {
        // ViewModelProviders.of(fragment) returns the same instance for the same fragment, so a
        // repeated initView reuses it but adds another observer.
        viewModel = ViewModelProviders.of(fragment).get(FragmentSleepBedDetailViewModel.class);
        viewModel.getData().observe(fragment, new Observer<SleepStatisticsModel>() {
            @Override
            public void onChanged(@Nullable SleepStatisticsModel sleepStatisticsModel) {
                Logger.d(TAG,"ActivitySleepBedBindPresenterImpl  onChanged");
                // The outcome is read from the view model's status. The emitted model is passed on
                // only on SUCCESS, and other statuses are ignored.
                switch (viewModel.getStatus()){
                    case SUCCESS:
                        sleepDeviceDetailView.onGetStatisticsResultSuccess(sleepStatisticsModel);
                        break;
                    case FAILED:
                        sleepDeviceDetailView.onGetStatisticsResultFailed();
                        break;

                }

            }
        });
    }

    @Override
    public void requestData(String startDate, String endDate) {
        viewModel.getStatisticalResult(startDate,endDate);
    }
}
