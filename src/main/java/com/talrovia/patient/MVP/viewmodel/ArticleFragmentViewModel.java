/*
 * Requests an article feed filtered by sort and tag and publishes the result through the inherited
 * status and data. A failed request gives null data with FAILED status.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.ArticleModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class ArticleFragmentViewModel extends BaseViewModel<ArticleModel> {

    public ArticleFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * sort and tag are passed unchanged to the ArticleFragment request, and a new callback is
     * created for each call.
     */
    public void setHttpValue(String sort, String tag) {
        RetrofitSingleton.get().ArticleFragment(sort, tag).enqueue(new HsmCallback<ArticleModel>() {
            @Override
            public void onSuccessful(Call<ArticleModel> call, ArticleModel body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<ArticleModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }
}
