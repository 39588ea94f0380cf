/*
 * Backs a live broadcast room whose model holds the member id, obsid and a follow flag directly.
 * requestData fills BaseViewModel's status and data, and leaveRoom and sendClickGood send nothing
 * until that model is loaded. prescribeLive toggles the follow state on the server. After the
 * reply it flips the stored isfollow flag and publishes the new state through isPrescribe.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.model.LiveZbModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class LiveZbViewModel extends BaseViewModel<LiveZbModel> {
    private static final String TAG = "LiveRoomViewModel";

    public MutableLiveData<Boolean> canTalk = new MutableLiveData<>();
    /**
     * True after a follow succeeds, false after an unfollow succeeds, and null when the request
     * failed.
     */
    public MutableLiveData<Boolean> isPrescribe = new MutableLiveData<>();
    public MutableLiveData<Boolean> isJoinChatRoomSuccess = new MutableLiveData<>();


    public LiveZbViewModel(@NonNull Application application) {
        super(application);
    }


    public void requestData(String chatRoomId) {
        HsmCallback<LiveZbModel> callback = new HsmCallback<LiveZbModel>() {
            @Override
            public void onSuccessful(Call<LiveZbModel> call, LiveZbModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<LiveZbModel> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().zbRoom(chatRoomId).enqueue(callback);
    }


    public void leaveRoom() {
        if (getData().getValue() != null) {
            HsmCallback<String> callback = new HsmCallback<String>() {
                @Override
                public void onSuccessful(Call<String> call, String response) {

                }
            };
            RetrofitSingleton.get().leaveRoom(getData().getValue().obsid).enqueue(callback);
        }
    }


    public void sendGift(String zid, int nums) {

    }

    public void sendClickGood(int nums) {
        if (getData().getValue() == null) {
            return;
        }
        // Unlike the chat-room model, this model holds memberid at top level rather than inside a
        // member-info object.
        String memberId = getData().getValue().memberid;
        String obsid = getData().getValue().obsid;

        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
            }
        };
        RetrofitSingleton.get().liveClickGood(memberId, obsid, String.valueOf(nums)).enqueue(callback);
    }

    /**
     * Only "1" counts as followed, so any other flag, including the empty default used when no
     * room is loaded, sends "yes". For example, isfollow "1" sends "no" and on success stores "0"
     * and posts false. isfollow "0" sends "yes" and on success stores "1" and posts true.
     */
    public void prescribeLive() {
        String currentFollow = "";
        if (getData().getValue() != null) {
            currentFollow = getData().getValue().isfollow;
        }
        String memberid = "";
        if (getData().getValue() != null) {
            memberid = getData().getValue().memberid;
        }
        String follow;
        if (currentFollow.equals("1")) {
            follow = "no";
        } else {
            follow = "yes";
        }
        // effectively final copy for use inside the callback
        final String isfollow = currentFollow;
        // The flag captured when the request started decides the toggle, so a change to the stored
        // model while the request is in flight does not change the outcome.
        RetrofitSingleton.get().attentionChatRoom(memberid, follow).enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                if (isfollow.equals("1")) {
                    // The stored model may be gone by the time the reply arrives, so the flag is
                    // updated only when the model is present, but isPrescribe is posted either
                    // way.
                    if (getData().getValue() != null) {
                        getData().getValue().isfollow = "0";
                    }
                    isPrescribe.setValue(false);
                } else {
                    if (getData().getValue() != null) {
                        getData().getValue().isfollow = "1";
                    }
                    isPrescribe.setValue(true);
                }
            }

            @Override
            public void onFail(Call<String> call, Throwable throwable) {
                super.onFail(call, throwable);
                // Failure leaves the stored flag unchanged and posts null.
                isPrescribe.setValue(null);
            }
        });

    }

}
