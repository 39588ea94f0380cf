/*
 * Fetches one trend item by tip id into BaseViewModel, loads a page of its comments, and adds or
 * deletes comments. Only the item fetch changes status. Each comment call publishes to its own
 * LiveData: the response on success and null on failure, so observers must treat null as the error
 * signal. The calls are independent and may complete in any order.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.model.CbtiTrendInfo;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class TrainVideoTipDetailViewModel extends BaseViewModel<CbtiTrendInfo> {
    public MutableLiveData<CbtiTrendInfo.CommentList> getComments = new MutableLiveData<>();
    public MutableLiveData<String> sendComment = new MutableLiveData<>();
    public MutableLiveData<String> deleteComment = new MutableLiveData<>();

    public TrainVideoTipDetailViewModel(Application application) {
        super(application);
    }

    /**
     * The parameter string is sent as the caller built it, and the response body comes back as a
     * plain string.
     */
    public void sendComment(String para){
        Call<String> call = RetrofitSingleton.get().YiZhuAddVideoTrendComments(para);
        call.enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                sendComment.setValue(response);
            }

            @Override
            public void onFail(Call<String> call, Throwable throwable) {
                // Failure sets null rather than a status, so the screen has to check the value
                // itself.
                sendComment.setValue(null);
            }
        });
    }

    public void deleteComment(String trendId){
        Call<String> call = RetrofitSingleton.get().YiZhuDelVideoTrendComments(trendId);
        call.enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                deleteComment.setValue(response);
            }

            @Override
            public void onFail(Call<String> call, Throwable throwable) {
                deleteComment.setValue(null);
            }
        });
    }

    public void getHttpData(String tipId){
        HsmCallback<CbtiTrendInfo> callback = new HsmCallback<CbtiTrendInfo>() {
            @Override
            public void onSuccessful(Call<CbtiTrendInfo> call, CbtiTrendInfo response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<CbtiTrendInfo> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().YiZhuGetVideoTrendInfo(tipId).enqueue(callback);
    }

    /**
     * Requests one page of comments for the trend, with page size and trend id both passed as
     * strings, and publishes the list without touching status.
     */
    public void getCbtiTrendComments(String pageSize, String trendId){
        Call<CbtiTrendInfo.CommentList> call = RetrofitSingleton.get().YiZhuGetVideoTrendComments(pageSize, trendId);
        call.enqueue(new HsmCallback<CbtiTrendInfo.CommentList>() {
            @Override
            public void onSuccessful(Call<CbtiTrendInfo.CommentList> call, CbtiTrendInfo.CommentList response) {
                getComments.setValue(response);
            }

            @Override
            public void onFail(Call<CbtiTrendInfo.CommentList> call, Throwable throwable) {
                getComments.setValue(null);
            }
        });
    }
}
