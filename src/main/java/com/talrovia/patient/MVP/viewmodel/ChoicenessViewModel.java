/*
 * Loads forum index data into the inherited data LiveData. It also saves a match record, whose
 * response goes to a listener supplied by the caller.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.ChoicenessModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class ChoicenessViewModel extends BaseViewModel<ChoicenessModel>{
    public ChoicenessViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Unlike most of these view models, this method never calls setStatus, so getStatus keeps
     * whatever it held before, which is null at first. Observers can tell failure only by null
     * data.
     */
    public void getHttpData(){
        HsmCallback<ChoicenessModel>callback =new HsmCallback<ChoicenessModel>(){
            @Override
            public void onSuccessful(Call<ChoicenessModel> call, ChoicenessModel body) {
                setData(body);
            }

            @Override
            public void onFail(Call<ChoicenessModel> call, Throwable t) {
                super.onFail(call, t);
                setData(null);
            }
        };
        RetrofitSingleton.get().bbsIndex().enqueue(callback);
    }

    /**
     * The listener must be non-null and is called with the response body only on success. On
     * failure nothing is reported to the caller.
     */
    public void saveBbsMatchRecord(String record_id, String uid, final SaveMatchRecordListener listener){
        HsmCallback<String> callback =new HsmCallback<String>(){
            @Override
            public void onSuccessful(Call<String> call, String body) {
                listener.onSaved(body);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
            }
        };
        RetrofitSingleton.get().saveBbsMatchRecord(record_id, uid).enqueue(callback);
    }

    /**
     * Single callback for a successful match-record save.
     */
    public interface SaveMatchRecordListener{
        void onSaved(String body);
    }
}
