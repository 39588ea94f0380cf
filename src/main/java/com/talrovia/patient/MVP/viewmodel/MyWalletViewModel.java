/*
 * Fetches wallet figures over Retrofit and reports them in two ways. getBaseWalletData hands a
 * MyWalletModel to the inherited setStatus and setData. getConsumeHistory puts a page of
 * MyWalletData into walletDetailLiveData. The two requests are independent and may be called in
 * any order, and each call enqueues a fresh request.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.model.MyWalletModel;
import com.talrovia.patient.model.MyWalletData;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MyWalletViewModel extends BaseViewModel<MyWalletModel> {
    /**
     * Holds the latest consume-history page, or null after a failed request, so observers can tell
     * a failure by the null value.
     */
    public MutableLiveData<MyWalletData> walletDetailLiveData=new MutableLiveData<>();
    public MyWalletViewModel(@NonNull Application application) {
        super(application);
    }

    public void getBaseWalletData(){
        HsmCallback<MyWalletModel> callback=new HsmCallback<MyWalletModel>() {
            @Override
            public void onSuccessful(Call<MyWalletModel> call, MyWalletModel myWalletModel) {
                setStatus(Status.SUCCESS);
                setData(myWalletModel);
            }

            @Override
            public void onFail(Call<MyWalletModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        // enqueue is asynchronous: the method returns at once, and the result arrives later
        // through the callback above.
        RetrofitSingleton.get().walletCensus().enqueue(callback);
    }

    public void getConsumeHistory(String date,String pageNum){
          HsmCallback<MyWalletData> callback=new HsmCallback<MyWalletData>() {
              @Override
              public void onSuccessful(Call<MyWalletData> call, MyWalletData myWalletListModel) {
                  walletDetailLiveData.setValue(myWalletListModel);
              }

              @Override
              public void onFail(Call<MyWalletData> call, Throwable t) {
                  super.onFail(call, t);
                  walletDetailLiveData.setValue(null);
              }
          };
          // date and pageNum go to walletDetail unchecked. Each page replaces the LiveData value
          // rather than adding to it, so a caller that pages through the history must keep the
          // earlier pages itself.
          RetrofitSingleton.get().walletDetail(date,pageNum).enqueue(callback);
    }
}
