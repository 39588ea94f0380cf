/*
 * Unbinds a sleep-bed device through an asynchronous Retrofit call and reports the outcome to the
 * device view. On success the callback tells the view directly; on failure it runs the base class
 * handling first and then tells the view.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.view.ActivitySleepBedDeviceView;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class SleepBedUnBindPresenterImpl implements SleepBedUnBindPresenter {

    private String TAG = SleepBedUnBindPresenterImpl.class.getSimpleName();

    private ActivitySleepBedDeviceView sleepBedDeviceView;

    public SleepBedUnBindPresenterImpl(ActivitySleepBedDeviceView sleepBedDeviceView) {
        this.sleepBedDeviceView = sleepBedDeviceView;
    }

    @Override
    public void unBindDevice(BaseActivity activity, String deviceId, String bindId) {
        // The two constructor flags go to HsmCallback as given; onFinish only delegates to the
        // base class.
        HsmCallback<String> callback = new HsmCallback<String>(true, true) {
            @Override
            public void onSuccessful(Call<String> call, String data) {
                sleepBedDeviceView.onUnBindDeviceSuccess();
            }

            @Override
            public void onFinish(Call<String> call) {
                super.onFinish(call);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                sleepBedDeviceView.onUnBindDeviceFailed();
            }
        };
        // enqueue returns at once, and the callback runs when the request completes.
        RetrofitSingleton.get().unBindSleepBed(deviceId, bindId).enqueue(callback);
    }
}
