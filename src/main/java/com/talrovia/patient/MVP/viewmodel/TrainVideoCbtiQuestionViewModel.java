/*
 * Fetches the Cbti question data for a card and game, and submits answers for a game. Both
 * requests share BaseViewModel's single status, but fetched questions go to the base data while
 * the save result goes to saveCbtiQuestionMutableLiveData, so status alone does not tell observers
 * which call finished.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.talrovia.patient.MVP.model.CbtiQuestionData;
import com.talrovia.patient.model.SaveCbtiQuestionData;
import com.talrovia.patient.model.SaveCbtiQuestionResult;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class TrainVideoCbtiQuestionViewModel extends BaseViewModel<CbtiQuestionData> {
    /**
     * Receives the server's save result, or null when the save fails.
     */
    public MutableLiveData<SaveCbtiQuestionResult> saveCbtiQuestionMutableLiveData = new MutableLiveData<>();
    public TrainVideoCbtiQuestionViewModel(Application application) {
        super(application);
    }

    public void getHttpData(String cardId, String gameId){
        HsmCallback<CbtiQuestionData> callback = new HsmCallback<CbtiQuestionData>() {
            @Override
            public void onSuccessful(Call<CbtiQuestionData> call, CbtiQuestionData response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<CbtiQuestionData> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getCbtiQuestion(cardId,gameId).enqueue(callback);
    }

    /**
     * The answer list is serialised to one JSON string with fastjson and sent together with the
     * game id.
     */
    public void saveCbtiQuestion(String gameId, List<SaveCbtiQuestionData> saveCbtiQuestionDataList){
        HsmCallback<SaveCbtiQuestionResult> callback = new HsmCallback<SaveCbtiQuestionResult>() {
            @Override
            public void onSuccessful(Call<SaveCbtiQuestionResult> call, SaveCbtiQuestionResult response) {
                setStatus(Status.SUCCESS);
                // Status is set before the result is published, the same order the fetch uses.
                saveCbtiQuestionMutableLiveData.setValue(response);
            }

            @Override
            public void onFail(Call<SaveCbtiQuestionResult> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                saveCbtiQuestionMutableLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().saveCbtiQuestionAnswer(gameId,JSON.toJSONString(saveCbtiQuestionDataList)).enqueue(callback);
    }
}
