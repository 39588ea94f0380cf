/*
 * Loads a video list for a play id into BaseViewModel and reports the end of playback to the
 * server. The list request drives status, SUCCESS with the model or FAILED with null, while the
 * play-end reply is published separately through sendPlayEnd. listModels, playVideoModel and
 * playMusicModel are exposed for the screen to set and observe; this class never writes them.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.VideoMainModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class TrainVideoViewModel extends BaseViewModel<VideoMainModel> {
    public MutableLiveData<List<VideoMainModel.ListsBean>> listModels = new MutableLiveData<>();

    public MutableLiveData<VideoMainModel.ListsBean> playVideoModel = new MutableLiveData<>();
    public MutableLiveData<String> sendPlayEnd = new MutableLiveData<>();
    public MutableLiveData<BuyMusicModel> playMusicModel = new MutableLiveData<>();

    public TrainVideoViewModel(Application application) {
        super(application);
    }

    public void getHttpData(String videoPlayId){
        HsmCallback<VideoMainModel> callback = new HsmCallback<VideoMainModel>() {
            @Override
            public void onSuccessful(Call<VideoMainModel> call, VideoMainModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<VideoMainModel> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().YiZhuGetVideoLists(videoPlayId).enqueue(callback);
    }

    /**
     * Sends the video id and the minutes watched as strings; only a successful reply is published,
     * so a failure leaves sendPlayEnd unchanged.
     */
    public void sendPlayEnd(String videoId, String videoMins){
        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                sendPlayEnd.setValue(response);
            }

            @Override
            public void onFail(Call<String> call, Throwable throwable) {
                super.onFail(call, throwable);
            }
        };
        RetrofitSingleton.get().YiZhuVideoPlayEnding(videoId,videoMins).enqueue(callback);

    }
}
