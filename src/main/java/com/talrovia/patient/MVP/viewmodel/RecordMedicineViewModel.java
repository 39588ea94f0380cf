/*
 * Handles medication diary records in two separate flows. setHttpValue loads a RecordMedicineModel
 * for a diary date into the inherited setStatus and setData. sendHttpData posts a new entry and
 * reports its outcome in sendHttpLiveData. Posting does not reload the records, so a caller that
 * wants the new entry in the list must call setHttpValue again after a success.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.model.RecordMedicineModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class RecordMedicineViewModel extends BaseViewModel<RecordMedicineModel> {
    /**
     * Private, but handed out by getSendHttpLiveData. It holds "success" after a post succeeds and
     * null after a failure.
     */
    private MutableLiveData<String> sendHttpLiveData = new MutableLiveData<>();

    public RecordMedicineViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 获取用药记录数据
     *
     * @param diary_date
     */
    public void setHttpValue(String diary_date) {
        HsmCallback<RecordMedicineModel> callback = new HsmCallback<RecordMedicineModel>() {
            @Override
            public void onSuccessful(Call<RecordMedicineModel> call, RecordMedicineModel recordMedicineModel) {
                setStatus(Status.SUCCESS);
                setData(recordMedicineModel);
            }

            @Override
            public void onFail(Call<RecordMedicineModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                // Null data on failure clears the earlier record model, so observers must handle
                // null along with FAILED.
                setData(null);
            }
        };
        RetrofitSingleton.get().getRecordMedicineData(diary_date).enqueue(callback);
    }

    /**
     * 添加吃药数据
     *
     * @param diary_date_id
     * @param diarymode_id
     * @param remark
     * @param userId
     */
    public void sendHttpData(String diary_date_id, String diarymode_id, String remark, String userId) {
        // The server's reply string is discarded; only success or failure is reported.
        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String s) {
                sendHttpLiveData.setValue("success");
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                sendHttpLiveData.setValue(null);
            }
        };
        // All four arguments go to sendRecordMedicineData unchecked and in the given order.
        RetrofitSingleton.get().sendRecordMedicineData(diary_date_id, diarymode_id, remark, userId).enqueue(callback);
    }

    /**
     * Returns the mutable instance itself, so callers can also set values on it.
     */
    public MutableLiveData<String> getSendHttpLiveData() {
        return sendHttpLiveData;
    }
}
