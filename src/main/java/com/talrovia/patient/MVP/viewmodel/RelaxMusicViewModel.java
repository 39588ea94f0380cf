/*
 * Starts loading relaxation music as soon as it is constructed, so each new instance makes one
 * relaxMusic call. It exposes a Result that moves from LOADING to SUCCESS or ERROR, a recommend
 * list filtered out of the response, and a preset-music slot that this class never fills.
 */
package com.talrovia.patient.MVP.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talrovia.patient.MVP.model.RelaxMusicModel;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.MusicModel;
import com.talrovia.patient.model.NewMusicModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RelaxMusicViewModel extends ViewModel {
    private MutableLiveData<Result<RelaxMusicModel>> liveData = new MutableLiveData<>();
    private MutableLiveData<BuyMusicModel> presetMusicLiveData = new MutableLiveData<>();
    private MutableLiveData<List<MusicModel>> recommendMusicLiveData = new MutableLiveData<>();

    public RelaxMusicViewModel() {
        // Set before the request is enqueued, so an observer that attaches before the response
        // still sees LOADING.
        liveData.setValue(Result.ofLoading());
        HsmCallback<RelaxMusicModel> callback = new HsmCallback<RelaxMusicModel>() {
            @Override
            public void onSuccessful(Call<RelaxMusicModel> call, RelaxMusicModel relaxMusicModel) {
                // A null body still gives a SUCCESS Result with a null value, and the recommend
                // list then keeps its earlier value.
                liveData.setValue(Result.ofValue(relaxMusicModel));
                if (relaxMusicModel != null) {
                    recommendMusicLiveData.setValue(filterRecommendMusic(relaxMusicModel.musicdata)); // 将推荐音乐从音乐列表中筛选出来
                }
            }

            @Override
            public void onFail(Call<RelaxMusicModel> call, Throwable t) {
                super.onFail(call, t);
                liveData.setValue(Result.ofError(t));
            }
        };
        RetrofitSingleton.get().relaxMusic().enqueue(callback);
    }

    /**
     * Walks the groups in order and the tracks within each group in order, so the server's order
     * is kept. A null input gives an empty list, and groups whose lists are null are skipped.
     * Example: groups [m1 recommended, m2], [null], [m3 recommended] give [m1, m3].
     */
    private List<MusicModel> filterRecommendMusic(List<NewMusicModel> listList) {
        List<MusicModel> recommendMusicList = new ArrayList<>();
        if (listList != null) { // 请不要改变顺序，要按照逻辑顺序遍历。
            for (NewMusicModel list : listList) {
                if (list.lists == null) {
                    continue;
                }
                for (MusicModel music : list.lists) {
                    if (music.isRecommendMusic()) { // 判断是否为推荐音乐
                        recommendMusicList.add(music);
                    }
                }
            }
        }
        return recommendMusicList;
    }

    public LiveData<Result<RelaxMusicModel>> getLiveData() {
        return liveData;
    }

    /**
     * Returned as MutableLiveData so that callers can set the preset music; nothing in this class
     * writes to it.
     */
    public MutableLiveData<BuyMusicModel> getPresetMusicLiveData() {
        return presetMusicLiveData;
    }

    public LiveData<List<MusicModel>> getRecommendMusicLiveData() {
        return recommendMusicLiveData;
    }
}
