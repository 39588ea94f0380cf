/*
 * Requests one music detail by id and publishes the outcome through the inherited status and data,
 * next to LiveData holders for playback and countdown state. getHttpMusicData queues an
 * asynchronous Retrofit call. A successful reply sets SUCCESS and the model; a failure calls the
 * base handler, then sets FAILED and null. The playback and countdown holders are declared but
 * never filled here, so they start empty until other code sets them.
 */
package com.talrovia.patient.packagelv.model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.model.MusicDetailModel;
import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.packagelv.mvppresenter.MusciNewPresenter2;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MusicDetailViewNewModel2 extends BaseViewModel<MusicDetailModel> {
    /**
     * Uses the info type nested in the matching numbered presenter.
     */
    public MutableLiveData<MusciNewPresenter2.CurrentMusicInfo2> musicInfoLiveData= new MutableLiveData<>();
    public MutableLiveData<Boolean>  isPlayingLiveData= new MutableLiveData<>();
    public MutableLiveData<Integer>  countDownNeedPlayNumLiveData= new MutableLiveData<>();
    public MutableLiveData<Integer>  countDownAlreadyPlayNumLiveData= new MutableLiveData<>();
    public MutableLiveData<String>   countDownEndLiveData= new MutableLiveData<>();
    public MutableLiveData<Integer>  oneSongRestTimeLiveData= new MutableLiveData<>();
    public MutableLiveData<Integer>  totalRestTimeLiveData= new MutableLiveData<>();
    public MutableLiveData<Integer>  firstInPlayNumLiveData= new MutableLiveData<>();
    public MutableLiveData<Boolean>  isCountDownVisibleLiveData= new MutableLiveData<>();

    public MusicDetailViewNewModel2(Application application) {
        super(application);
    }

    public void getHttpMusicData(String musicId){
        HsmCallback<MusicDetailModel> callback = new HsmCallback<MusicDetailModel>(){
            @Override
            public void onSuccessful(Call<MusicDetailModel> call, MusicDetailModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<MusicDetailModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                // Null data on failure gives observers a clear "no detail" value paired with
                // FAILED.
                setData(null);
            }
        };
        // enqueue does not block; the reply is delivered later to the callback, so code that needs
        // the detail must observe status and data.
        RetrofitSingleton.get().pointRelaxMusic(musicId).enqueue(callback);
    }
}
