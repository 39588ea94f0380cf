/*
 * Loads the discover page data into the inherited status and data, and sends like/unlike actions
 * for a community post. A like result is published on goodModelLiveData paired with the post it
 * was sent for. The observer can then update that item without tracking which request the result
 * belongs to.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.model.DiscoverClickGoodTempModel;
import com.talrovia.patient.MVP.model.DiscoverNewModel;
import com.talrovia.patient.model.DiscoverCommunityModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class DiscoverViewModel extends BaseViewModel<DiscoverNewModel> {
    /**
     * Holds the post and the response body for the latest like request, or null when that request
     * failed.
     */
    public MutableLiveData<DiscoverClickGoodTempModel> goodModelLiveData = new MutableLiveData<>();

    public DiscoverViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestHttpData() {
        HsmCallback<DiscoverNewModel> callback = new HsmCallback<DiscoverNewModel>() {
            @Override
            public void onSuccessful(Call<DiscoverNewModel> call, DiscoverNewModel body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<DiscoverNewModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getDiscoverData().enqueue(callback);
    }

    /**
     * boid and action go unchanged to discoverClickGood. communityModel is not sent; it is final
     * only so that the success handler can wrap it with the response.
     */
    public void sendLikeHttpData(final DiscoverCommunityModel communityModel, String boid, String action) {
        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String body) {
                DiscoverClickGoodTempModel model = new DiscoverClickGoodTempModel(communityModel, body);
                goodModelLiveData.setValue(model);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                goodModelLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().discoverClickGood(boid, action).enqueue(callback);
    }
}
