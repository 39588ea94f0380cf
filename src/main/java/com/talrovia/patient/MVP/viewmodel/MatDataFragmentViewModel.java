/*
 * Loads sleep-chart data for one device and one date as soon as the ViewModel is built, and
 * exposes it as a loading, value or error Result. The request parameters come through the
 * constructor, so the nested Factory carries them to ViewModelProvider, whose default factory
 * needs a no-argument constructor. Each instance issues exactly one request over its life, so a
 * different date needs a different instance.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talrovia.patient.MVP.fragment.MatDataFragment;
import com.talrovia.patient.MVP.model.SleepChartModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MatDataFragmentViewModel extends ViewModel {
    /**
     * Logs under the fragment's simple class name rather than this class's.
     */
    private static final String TAG = MatDataFragment.class.getSimpleName();

    private MutableLiveData<Result<SleepChartModel>> liveData = new MutableLiveData<>();

    public MatDataFragmentViewModel(String devicetype, String equipment, String date) {
        // Loading is set synchronously in the constructor, so the first observer sees it before
        // any reply.
        liveData.setValue(Result.ofLoading());
        RetrofitSingleton.get().getDeviceGraph(devicetype, equipment, date).enqueue(new HsmCallback<SleepChartModel>(false, true) {
            @Override
            public void onSuccessful(Call<SleepChartModel> call, SleepChartModel response) {
                Result<SleepChartModel> result = Result.ofValue(response);
                // The date is logged so that replies for different dates can be told apart.
                Log.d(TAG, "setting data " + result + " for date " + date);
                liveData.setValue(result);
            }

            @Override
            public void onFail(Call<SleepChartModel> call, Throwable t) {
                super.onFail(call, t);
                liveData.setValue(Result.ofError(t));
            }
        });
    }

    public LiveData<Result<SleepChartModel>> getLiveData() {
        return liveData;
    }

    public static class Factory implements ViewModelProvider.Factory {
        private String devicetype;
        private String equipment;
        private String date;

        public Factory(String devicetype, String equipment, String date) {
            this.devicetype = devicetype;
            this.equipment = equipment;
            this.date = date;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Always builds this type whatever class is requested; the cast throws
            // ClassCastException if another ViewModel class is asked for.
            return modelClass.cast(new MatDataFragmentViewModel(devicetype, equipment, date));
        }
    }
}
