/*
 * Loads the list of doctors and records the chosen main doctor for a revisit. getDoctorInfo
 * publishes the list through the base data and status; saveMainDoctor reports through two extra
 * LiveData fields, payment data and then the saved doctor id; saveMainDoctorVersion4 skips
 * LiveData and answers a listener with a boolean. Each call goes through RetrofitSingleton with
 * enqueue, so results arrive later in the callbacks.
 */
package com.talrovia.patient.MVP.medical.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

/**
 * Description：获取当前主诊医生后的其他数据获取
 */
public class GetAllDoctorViewModel extends BaseViewModel<List<DoctorInfoModel>> {

    /**
     * Set to the reply on a successful save, to an empty PaymentData when the reply body is null,
     * and to null on failure, so null means the save failed.
     */
    public MutableLiveData<PaymentData> paymentDataMutableLiveData;
    /**
     * Set right after paymentDataMutableLiveData, so an observer of this field finds the payment
     * value already in place; null on failure.
     */
    public MutableLiveData<String> doctorIdLiveData;

    public GetAllDoctorViewModel(Application application) {
        super(application);
        this.paymentDataMutableLiveData = new MutableLiveData<>();
        this.doctorIdLiveData = new MutableLiveData<>();
    }

    public void getDoctorInfo(){
        HsmCallback<List<DoctorInfoModel>> callback = new HsmCallback<List<DoctorInfoModel>>() {
            @Override
            public void onSuccessful(Call<List<DoctorInfoModel>> call, List<DoctorInfoModel> response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<List<DoctorInfoModel>> call, Throwable t) {
                // Runs the base callback's own failure handling first, then sets the data to null,
                // replacing any earlier list.
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getDoctorList().enqueue(callback);
    }

    /**
     * doctorid is final because the anonymous callback captures it to publish once the save
     * succeeds.
     */
    public void saveMainDoctor(String revisitId,final String doctorid){
        HsmCallback<PaymentData> callback = new HsmCallback<PaymentData>() {
            @Override
            public void onSuccessful(Call<PaymentData> call, PaymentData response) {
                // A null body on success becomes an empty PaymentData, keeping null for failure
                // only.
                if (response == null){
                    response = new PaymentData();
                }
                paymentDataMutableLiveData.setValue(response);
                doctorIdLiveData.setValue(doctorid);
            }

            @Override
            public void onFail(Call<PaymentData> call, Throwable t) {
                super.onFail(call, t);
                paymentDataMutableLiveData.setValue(null);
                doctorIdLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().saveMainDoctor(revisitId,doctorid).enqueue(callback);
    }

    /**
     * Result callback for saveMainDoctorVersion4: true when the request succeeded, false when it
     * failed.
     */
    public interface SaveDoctorListener{
        void onSave(boolean isSuccess);
    }

    /**
     * Sends only the revisit id, with no doctor id; the listener may be null, in which case the
     * result is dropped.
     */
    public void saveMainDoctorVersion4(String revisitId, final SaveDoctorListener saveDoctorListener){
        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                if (saveDoctorListener != null){
                    saveDoctorListener.onSave(true);
                }
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                if (saveDoctorListener != null){
                    saveDoctorListener.onSave(false);
                }
            }
        };
        RetrofitSingleton.get().saveDoctorFourOne(revisitId).enqueue(callback);
    }
}
