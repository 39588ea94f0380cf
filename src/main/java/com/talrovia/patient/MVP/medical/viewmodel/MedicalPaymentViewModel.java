/*
 * Backs the payment screens. getOrderInfo sends six payment parameters taken from a PaymentData
 * and stores the returned OrderData in data. confirmPay then pays that order with a chosen payment
 * id and reports the reply string in payLiveData. It reads the order number from the loaded
 * OrderData, so it must run only after getOrderInfo succeeded.
 */
package com.talrovia.patient.MVP.medical.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.model.OrderData;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

/**
 * Description：流程图，各个支付页面的LiveData数据获取
 */
public class MedicalPaymentViewModel extends BaseViewModel<OrderData> {
    /**
     * Reply string of confirmPay, or null when the request failed.
     */
    public MutableLiveData<String> payLiveData;

    public MedicalPaymentViewModel(Application application) {
        super(application);
        payLiveData = new MutableLiveData<>();
    }

    /**
     * paymentData must not be null, since its getters are called directly.
     */
    public void getOrderInfo(PaymentData paymentData){
        HsmCallback<OrderData> callback = new HsmCallback<OrderData>() {
            @Override
            public void onSuccessful(Call<OrderData> call, OrderData response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<OrderData> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        // The six values are passed in this order, which has to match the parameter order of
        // getPaymentInfo.
        String amount = paymentData.getAmount();
        String favour = paymentData.getFavour();
        String buyType1 = paymentData.getBuytype1();
        String buyType2 = paymentData.getBuytype2();
        String couponId = paymentData.getCouponid();
        String extra = paymentData.getExtra();
        RetrofitSingleton.get().getPaymentInfo(amount,favour,buyType1,buyType2,couponId,extra).enqueue(callback);
    }

    public void confirmPay(String payId){
        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                payLiveData.setValue(response);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                payLiveData.setValue(null);
            }
        };
        // Throws NullPointerException if data is null, as after a failed getOrderInfo, or if
        // getOrderinfo returns null.
        String orderno = getData().getValue().getOrderinfo().getOrderdata();
        RetrofitSingleton.get().confirmPay(orderno,payId).enqueue(callback);
    }
}
