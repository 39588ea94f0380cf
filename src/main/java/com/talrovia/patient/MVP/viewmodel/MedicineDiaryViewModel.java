/*
 * Drives a medicine diary screen through three independent asynchronous requests, each reporting
 * through its own LiveData. requestData loads the diary and fills both isRemind and the inherited
 * status and data. conformMedicine reports true or false on confirmMedicine.
 * savaMedicineNotification wraps its outcome in a SaveTask on lastRemind. The class extends the
 * raw BaseViewModel, so generics do not fix the data type; requestData publishes a List of
 * MedicineDiaryModel.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.model.MedicineDiaryModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.utils.JsonUtils;

import java.util.List;

import retrofit2.Call;

public class MedicineDiaryViewModel extends BaseViewModel{
    public MutableLiveData<Integer> hideMedicine =new MutableLiveData<>();
    public MutableLiveData<Boolean> confirmMedicine=new MutableLiveData<>();
    public MutableLiveData<String> isRemind=new MutableLiveData<>();
    /**
     * Carries each save outcome together with the caller's lastCheck flag, so an observer can tell
     * which kind of save finished.
     */
    public MutableLiveData<SaveTask> lastRemind=new MutableLiveData<>();

    public MedicineDiaryViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestData(String id){
        HsmCallback<String> callback=new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                setStatus(Status.SUCCESS);
                // The response arrives as a raw string. JsonUtils pulls the isremind and list
                // entries out of it separately, and fastjson then parses the list text into
                // MedicineDiaryModel objects.
                String isremind = JsonUtils.getSinglePara(response, "isremind");
                // isRemind is set before setData, so an observer reacting to the new data can
                // already read the matching reminder value.
                isRemind.setValue(isremind);
                String list=JsonUtils.getSinglePara(response,"list");
                List<MedicineDiaryModel> models= JSONObject.parseArray(list,MedicineDiaryModel.class);
                setData(models);
            }

            @Override
            public void onFail(Call<String> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                // Failure leaves isRemind untouched and clears the data to null.
                setData(null);
            }

            @Override
            public void onFinish(Call<String> call) {
                super.onFinish(call);
            }
        };
        RetrofitSingleton.get().medicineDiaryIndexNew(id).enqueue(callback);
    }

    public void conformMedicine(String docorderno,String newliststring,String listid){
        HsmCallback callback=new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                // The confirmation result does not touch status or data. Only confirmMedicine
                // changes: to true here, or to false on failure.
                confirmMedicine.setValue(true);
            }

            @Override
            public void onFail(Call<String> call, Throwable error) {
                super.onFail(call, error);
                confirmMedicine.setValue(false);
            }

            @Override
            public void onFinish(Call<String> call) {
                super.onFinish(call);
            }
        };
        RetrofitSingleton.get().confirmMedicine(docorderno,newliststring,listid).enqueue(callback);
    }

    public void savaMedicineNotification(String xml, boolean lastCheck){
        HsmCallback<String> callback=new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                SaveTask task=new SaveTask();
                task.isSaveSuccess=true;
                // lastCheck is captured from the method argument, so each callback reports the
                // flag of the call that started it, even when several saves overlap.
                task.lastCheck=lastCheck;
                lastRemind.setValue(task);
            }

            @Override
            public void onFail(Call<String> call, Throwable error) {
                super.onFail(call, error);
                SaveTask task=new SaveTask();
                task.isSaveSuccess=false;
                task.lastCheck=lastCheck;
                lastRemind.setValue(task);
            }

            @Override
            public void onFinish(Call<String> call) {
                super.onFinish(call);
            }
        };
        RetrofitSingleton.get().saveRemind(xml).enqueue(callback);
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing ViewModel; both
     * flags are false until assigned.
     */
    public class SaveTask{
        public boolean isSaveSuccess;
        public boolean lastCheck;
    }
}
