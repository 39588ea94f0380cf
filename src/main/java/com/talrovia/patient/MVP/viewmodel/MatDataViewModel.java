/*
 * Fetches a list of date strings for one device type and piece of equipment. The request starts in
 * the constructor and its outcome is published as a loading, value or error Result. The nested
 * Factory passes the constructor arguments through ViewModelProvider, and each instance makes
 * exactly one request.
 */
package com.talrovia.patient.MVP.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class MatDataViewModel extends ViewModel {
    private MutableLiveData<Result<List<String>>> datesLiveData = new MutableLiveData<>();

    public MatDataViewModel(String devicetype, String equipment) {
        // Loading is posted before the request, so observers never find the LiveData empty once
        // the instance exists.
        datesLiveData.setValue(Result.ofLoading());
        RetrofitSingleton.get().getDeviceDate(devicetype, equipment)
                .enqueue(new HsmCallback<List<String>>(false, true) {
            @Override
            public void onSuccessful(Call<List<String>> call, List<String> response) {
                datesLiveData.setValue(Result.ofValue(response));
            }

            @Override
            public void onFail(Call<List<String>> call, Throwable t) {
                super.onFail(call, t);
                // Failure carries the throwable inside the Result so the view can inspect or show
                // it.
                datesLiveData.setValue(Result.ofError(t));
            }
        });
    }

    public LiveData<Result<List<String>>> getDatesLiveData() {
        return datesLiveData;
    }


    public static class Factory implements ViewModelProvider.Factory {
        private String devicetype;
        private String equipment;

        public Factory(String devicetype, String equipment) {
            this.devicetype = devicetype;
            this.equipment = equipment;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Always builds MatDataViewModel; a request for any other class fails at the cast.
            return modelClass.cast(new MatDataViewModel(devicetype, equipment));
        }
    }
}
