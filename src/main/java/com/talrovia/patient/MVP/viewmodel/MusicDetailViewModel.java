/*
 * Loads the detail of one relax music entry by id through pointRelaxMusic and publishes it with
 * SUCCESS, or null with FAILED. The other public LiveData fields are not written in this class.
 * Code that holds this ViewModel can set and observe them as shared holders.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.model.MusicDetailModel;
import com.talrovia.patient.MVP.presenter.MusicDetailPresenterImpl;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MusicDetailViewModel extends BaseViewModel<MusicDetailModel> {
    /**
     * Typed by the presenter's nested CurrentMusicInfo class, so this ViewModel depends on
     * MusicDetailPresenterImpl for that type.
     */
    public MutableLiveData<MusicDetailPresenterImpl.CurrentMusicInfo> musicInfoLiveData =new MutableLiveData<>();
    public MutableLiveData<Boolean> isPlayingLiveData=new MutableLiveData<>();
    public MutableLiveData<Integer> countDownNeedPlayNumLiveData=new MutableLiveData<>();
    public MutableLiveData<Integer> countDownAlreadyPlayNumLiveData=new MutableLiveData<>();
    public MutableLiveData<String> countDownEndLiveData=new MutableLiveData<>();
    public MutableLiveData<Integer> oneSongRestTimeLiveData=new MutableLiveData<>();
    public MutableLiveData<Integer> totalRestTimeLiveData=new MutableLiveData<>();
    public MutableLiveData<Integer> firstInPlayNumLiveData=new MutableLiveData<>();
    public MutableLiveData<Boolean> isCountDownVisibleLiveData=new MutableLiveData<>();
    public MusicDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only this method touches the inherited status and data. The call is asynchronous and returns
     * immediately.
     */
    public void getHttpMusicData(String id){
        HsmCallback<MusicDetailModel> callback=new HsmCallback<MusicDetailModel>() {
            @Override
            public void onSuccessful(Call<MusicDetailModel> call, MusicDetailModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<MusicDetailModel> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().pointRelaxMusic(id).enqueue(callback);
    }
}
