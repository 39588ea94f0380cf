/*
 * Requests the article list for a sort order and a tag and publishes it through the inherited
 * status and data. A failed request gives null data with FAILED status.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.ArticleListMainModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class ArticleListFragmentViewModel extends BaseViewModel<ArticleListMainModel> {

    public ArticleListFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Follows the same flow as the article feed but uses the ArticleList request and model. The
     * callback is created inline for each call.
     */
    public void setHttpValue(String sort, String tag) {
        RetrofitSingleton.get().ArticleList(sort, tag).enqueue(new HsmCallback<ArticleListMainModel>() {
            @Override
            public void onSuccessful(Call<ArticleListMainModel> call, ArticleListMainModel body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<ArticleListMainModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }
}
