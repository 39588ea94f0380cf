/*
 * Fetches sleep diary records for a date range, keeps the local greenDAO question bank in step
 * with the screen, and uploads filled-in diary entries. Server reads move status through LOADING
 * to SUCCESS or FAILED and publish the model, or null, through BaseViewModel. Question lists reach
 * observers through sleepDiaryQuestionsLiveData, either from a background query of enabled rows or
 * straight after a replacing write. Only the query path refills defaultValue. Failed uploads are
 * cached locally.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.greendao.SleepDiaryQuestionsDao;
import com.talrovia.patient.model.AwardToastModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.SleepDiaryModel;
import com.talrovia.patient.model.SleepDiaryQuestions;
import com.talrovia.patient.model.SleepDiaryResult;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.utils.CacheUtils.SleepDiaryResultCacheUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.toast.AwardToast;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SleepDiaryViewModel extends BaseViewModel<SleepDiaryModel> {
    private static final String TAG = SleepDiaryViewModel.class.getSimpleName();

    /**
     * Holds whichever list was published last, by initDbQuestionsData or insertDbQuestionData;
     * both use setValue, so both must run on the main thread.
     */
    public MutableLiveData<List<SleepDiaryQuestions>> sleepDiaryQuestionsLiveData = new MutableLiveData<>();
    public Map<String, String> defaultValue = new HashMap<>();//文字问题字段+默认值

    /**
     * Taken once from the shared greenDAO session and used for both the enabled-question query and
     * the bulk replace.
     */
    private SleepDiaryQuestionsDao diaryQuestionsDao;
    public SleepDiaryViewModel(Application application) {
        super(application);
        diaryQuestionsDao = GreenDaoDBUtil.getDaoSession().getSleepDiaryQuestionsDao();
    }

    public void requestSleepDiaryData(String start, String end) {
        // LOADING is set before the request is queued; each callback then sets status first and
        // data second, with null data marking a failure.
        setStatus(Status.LOADING);
        HsmCallback<SleepDiaryModel> callback = new HsmCallback<SleepDiaryModel>() {
            @Override
            public void onSuccessful(Call<SleepDiaryModel> call, SleepDiaryModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<SleepDiaryModel> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getSleepDiaryData(start, end).enqueue(callback);
    }


    /**
     * 获取本地问题库中已启用的问题， 用来展示问题列表
     */
    public void initDbQuestionsData(){
        Observable.create(new ObservableOnSubscribe<List<SleepDiaryQuestions>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SleepDiaryQuestions>> emitter) throws Exception {
                // Runs on the io scheduler and emits one list holding only rows whose Isuse column
                // equals "Y".
                emitter.onNext(diaryQuestionsDao.queryBuilder().where(SleepDiaryQuestionsDao.Properties.Isuse.eq("Y")).list());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SleepDiaryQuestions>>() {
                    @Override
                    public void accept(List<SleepDiaryQuestions> sleepDiaryQuestions) throws Exception {
                        // The list is published even when empty, but then defaultValue is not
                        // cleared and keeps any earlier entries.
                        sleepDiaryQuestionsLiveData.setValue(sleepDiaryQuestions);
                        if(!CommentUtil.isEmpty(sleepDiaryQuestions)){
                            defaultValue.clear();
                            Logger.i(TAG,"initDbQuestionsData sleepDiaryQuestions=="+sleepDiaryQuestions.toString());
                            for(int i=0;i<sleepDiaryQuestions.size();i++){
                                // Keys are the diary id prefixed with t, so diaryid 12 with
                                // default value 7 gives the entry t12 mapped to 7; a repeated id
                                // keeps the later row's value.
                                defaultValue.put("t"+sleepDiaryQuestions.get(i).getDiaryid(),sleepDiaryQuestions.get(i).getDefaultvalue());
                            }
                        }
                    }
                });
    }

    /**
     * 更新本地问题库数据
     */
    public void insertDbQuestionData(List<SleepDiaryQuestions> list){
        // Writes on the calling thread in one transaction, replacing rows with the same key; the
        // list published is the argument as given, not filtered by Isuse, and defaultValue is not
        // rebuilt.
        diaryQuestionsDao.insertOrReplaceInTx(list);
        sleepDiaryQuestionsLiveData.setValue(list);
    }

    /**
     * 睡眠日记保存到服务端
     */
    public void sendSleepDiaryToServer(final List<SleepDiaryResult> sleepDiaryResultList, final String fromWhere){
        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                // Only callers passing currentPage get the award popup and the refresh event; for
                // other callers a successful upload has no visible effect here.
                if("currentPage".equals(fromWhere)){
                    String popupStr = JsonUtils.getSinglePara(response,"popup");
                    if(!TextUtils.isEmpty(popupStr)){
                        AwardToastModel awardToastModel = JSON.parseObject(popupStr,AwardToastModel.class);
                        AwardToast.makeText(App.getInstance(),awardToastModel,Toast.LENGTH_SHORT).show();
                    }
                    EventBus.getDefault().post(new EventBusModel("up_data_evaluate_list",""));
                }
            }

            @Override
            public void onFail(Call<String> call, Throwable throwable) {
                super.onFail(call, throwable);
                CommentUtil.showSingleToast(App.getInstance(),"保存失败");
                // Unsent entries are kept in the local cache for every caller, while the refresh
                // event below goes only to currentPage.
                SleepDiaryResultCacheUtils.saveToLocal(sleepDiaryResultList);
                if("currentPage".equals(fromWhere)){
                    EventBus.getDefault().post(new EventBusModel("up_data_evaluate_list",""));
                }
            }
        };
        RetrofitSingleton.get().sendSleepDiaryToServer(JSONObject.toJSONString(sleepDiaryResultList)).enqueue(callback);
    }

}
