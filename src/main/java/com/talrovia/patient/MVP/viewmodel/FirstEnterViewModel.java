/*
 * Fetches this device's user data at first entry and a launch advert, and publishes each outcome
 * through LiveData. getFirstEnterUserData posts a loading state and sends a hashed device id with
 * app and system details. When a body comes back, it stores the returned credentials in the App
 * singleton and UserSPUtil, runs LoginUtil.clearDataReLogin, connects LinkRong with the returned
 * token and, on API 25 or later, adds launcher shortcuts before posting the value. getLoadAdvert
 * runs on its own and posts the advert, or null on failure.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.chat.LinkRong;
import com.talrovia.patient.model.LoadAdvertModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.retrofit.exception.OperationFailedException;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.ShortcutUtils;
import com.talrovia.patient.utils.UserSPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstEnterViewModel extends ViewModel {
    /**
     * Holds the loading, value or error state of the first-enter request. It is private so only
     * this class writes it, and callers observe it through getUserDataLiveData.
     */
    private MutableLiveData<Result<UserData>> liveData = new MutableLiveData<>();
    public MutableLiveData<LoadAdvertModel> loadAdvertModelMutableLiveData = new MutableLiveData<>();

    public void getFirstEnterUserData() {
        liveData.setValue(Result.ofLoading());
        // The device id is MD5-hashed via SafeUtils before it is sent, and the last argument fixes
        // the platform string to "android".
        RetrofitSingleton.get().firstEnter(SafeUtils.MD5(CommentUtil.getDeviceId(App.getInstance())),
                CommentUtil.getAppVersionName(App.getInstance()), CommentUtil.getSystemVersion(),
                CommentUtil.getSystemModel(), "android")
                .enqueue(new Callback<UserData>() {
                    @Override
                    public void onResponse(@NonNull Call<UserData> call, @NonNull Response<UserData> response) {
                        // A non-2xx status and a 2xx reply with an empty body both fall through to
                        // the generic OperationFailedException below. Only a non-null body takes
                        // the success path, and that path returns early.
                        if (response.isSuccessful()) {
                            UserData userData = response.body();
                            if (userData != null) {
                                // Credentials are saved in memory and in preferences before
                                // observers are told of success, so code reacting to the value can
                                // already read them.
                                App.setUserData(userData);
                                UserSPUtil.put("user_id", userData.getUserid());
                                UserSPUtil.put("utoken", userData.getUtoken());
                                UserSPUtil.put("rongkey", userData.getRongkey());
                                UserSPUtil.put("rongtoken", userData.getRongtoken());
                                UserSPUtil.put("islogin", userData.getIslogin());

                                LoginUtil.clearDataReLogin();
                                new LinkRong().connect(userData.getRongtoken());

                                // Launcher shortcuts need API 25, hence the version guard.
                                if (Build.VERSION.SDK_INT >= 25) {
                                    ShortcutUtils.addLauncherShortcuts(App.getInstance());
                                }
                                liveData.setValue(Result.ofValue(userData));

                                return;
                            }
                        }
                        // Network errors arrive through onFailure instead; this branch covers
                        // replies that were unsuccessful or carried no body.
                        liveData.setValue(Result.ofError(new OperationFailedException(null)));
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserData> call, @NonNull Throwable t) {
                        liveData.setValue(Result.ofError(t));
                    }
                });
    }

    public void getLoadAdvert(){
        HsmCallback<LoadAdvertModel> callback=new HsmCallback<LoadAdvertModel>() {
            @Override
            public void onSuccessful(Call<LoadAdvertModel> call, LoadAdvertModel response) {
                loadAdvertModelMutableLiveData.setValue(response);
            }

            @Override
            public void onFail(Call<LoadAdvertModel> call, Throwable throwable) {
                // A failed advert load still emits, with null, so an observer gets an answer
                // either way and must read null as no advert.
                super.onFail(call, throwable);
                loadAdvertModelMutableLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().getLoadAdvert().enqueue(callback);
    }

    public LiveData<Result<UserData>> getUserDataLiveData() {
        return liveData;
    }



}
