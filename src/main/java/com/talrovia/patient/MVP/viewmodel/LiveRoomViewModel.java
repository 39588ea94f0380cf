/*
 * Backs a live chat room. requestData loads the room model into BaseViewModel's data and also
 * splits it into playback-list and member-info LiveData. leaveRoom, sendGift and sendClickGood
 * read the room's obsid, and the member id, from that loaded model and send nothing while it is
 * null, so requestData must have succeeded first. getGiftList runs on its own and stores the gift
 * catalogue in ChatroomKit rather than in this class. canTalk and isJoinChatRoomSuccess are not
 * written anywhere in this class.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.rongcloud.chatroomdemo.ChatroomKit;
import cn.rongcloud.chatroomdemo.model.Gift;

import com.talrovia.patient.MVP.model.LiveChatRoomModel;
import com.talrovia.patient.MVP.model.LiveMemberInfo;
import com.talrovia.patient.MVP.model.LivePlayBackModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LiveRoomViewModel extends BaseViewModel<LiveChatRoomModel> {
    private static final String TAG = "LiveRoomViewModel";

    /**
     * Mirrors response.lists from the last requestData, and is null after a failure.
     */
    public MutableLiveData<List<LivePlayBackModel>> playBackLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveMemberInfo> memberInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> canTalk = new MutableLiveData<>();
    public MutableLiveData<Boolean> isJoinChatRoomSuccess = new MutableLiveData<>();

    public LiveRoomViewModel(@NonNull Application application) {
        super(application);
    }


    public void requestData(String chatRoomId) {
        HsmCallback<LiveChatRoomModel> callback = new HsmCallback<LiveChatRoomModel>() {
            @Override
            public void onSuccessful(Call<LiveChatRoomModel> call, LiveChatRoomModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
                // The playback list and member info are published separately so views can observe
                // them without unwrapping the whole model.
                playBackLiveData.setValue(response.lists);
                memberInfoLiveData.setValue(response.memberinfo);
            }

            @Override
            public void onFail(Call<LiveChatRoomModel> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
                // All outputs are cleared together on failure, so no view keeps data from an
                // earlier successful load.
                playBackLiveData.setValue(null);
                memberInfoLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().chatRoom(chatRoomId).enqueue(callback);
    }


    public void leaveRoom() {
        // Without a loaded room there is no obsid to report, so nothing is sent; the reply body is
        // ignored.
        if (getData().getValue() != null) {
            HsmCallback<String> callback = new HsmCallback<String>() {
                @Override
                public void onSuccessful(Call<String> call, String response) {

                }
            };
            RetrofitSingleton.get().leaveRoom(getData().getValue().obsid).enqueue(callback);
        }
    }

    public void getGiftList() {
        HsmCallback<ArrayList<Gift>> callback = new HsmCallback<ArrayList<Gift>>() {
            @Override
            public void onSuccessful(Call<ArrayList<Gift>> call, ArrayList<Gift> response) {
                // The gift list lives in ChatroomKit's static state, so it is shared beyond this
                // ViewModel, and a failure stores null there.
                ChatroomKit.setGiftList(response);
            }

            @Override
            public void onFail(Call<ArrayList<Gift>> call, Throwable throwable) {
                super.onFail(call, throwable);
                ChatroomKit.setGiftList(null);
            }
        };
        RetrofitSingleton.get().getGift().enqueue(callback);
    }

    public void sendGift(String zid, int nums) {
        // Sends nothing until a room is loaded. The member id and obsid are read once here and
        // captured for the request.
        if (getData().getValue() == null) {
            return;
        }
        String memberId = getData().getValue().memberinfo.memberid;
        String obsid = getData().getValue().obsid;

        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {

            }


            @Override
            public void onFail(Call<String> call, Throwable throwable) {
                super.onFail(call, throwable);
            }
        };
        // The count is sent as a string, so nums 3 goes out as "3".
        RetrofitSingleton.get().sendGift(memberId, obsid, zid, String.valueOf(nums)).enqueue(callback);
    }

    public void sendClickGood(int nums) {
        if (getData().getValue() == null) {
            return;
        }
        String memberId = getData().getValue().memberinfo.memberid;
        String obsid = getData().getValue().obsid;

        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
            }
        };
        RetrofitSingleton.get().liveClickGood(memberId, obsid, String.valueOf(nums)).enqueue(callback);
    }
}
