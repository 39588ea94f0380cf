/*
 * Issues three independent Retrofit requests for the home screen and publishes each result through
 * its own LiveData. The feed request also records a SUCCESS or FAILED status in the base class.
 * The other two requests publish only on success. No call depends on another, so the screen may
 * fire them in any order and repeatedly, and each new response replaces the last one.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.MVP.model.Main5Model;
import com.talrovia.patient.MVP.model.MainActivityListModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

/**
 * 首页 data. getData() carries the home feed (Home/index); messageData the message count, menu
 * texts and tab bubbles (Index/indexNewNew); activityData the first page of activities shown under
 * 更多内容. The last two stay null after a failure, so observers keep what they show.
 */
public class MainFragmentViewModel extends BaseViewModel<IndexModel> {

    /**
     * Public so the fragment can observe it directly. It has no initial value, so observers
     * receive nothing until the first successful response.
     */
    public MutableLiveData<Main5Model> messageData = new MutableLiveData<>();
    public MutableLiveData<MainActivityListModel> activityData = new MutableLiveData<>();

    public MainFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 首页数据
     */
    public void getHttpData() {
        // The app's version name goes with the request, so the server can answer per version. The
        // status is set before the data, so code that reacts to the data already sees the new
        // status.
        RetrofitSingleton.get().homeIndex(CommentUtil.getAppVersionName(App.getInstance())).enqueue(new HsmCallback<IndexModel>() {
            @Override
            public void onSuccessful(Call<IndexModel> call, IndexModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<IndexModel> call, Throwable t) {
                // Calls super first, so HsmCallback's own failure handling still runs before the
                // state here changes.
                super.onFail(call, t);
                setStatus(Status.FAILED);
                // Publishes null rather than keeping the old feed, so observers of getData() must
                // handle a null value.
                setData(null);
            }
        });
    }

    /**
     * 消息数量, 菜单说明与气泡
     */
    public void getMessageNumber() {
        // The two false arguments select HsmCallback behaviour for this background request. There
        // is no onFail override, so a failure publishes nothing.
        RetrofitSingleton.get().main5Data(CommentUtil.getAppVersionName(App.getInstance())).enqueue(new HsmCallback<Main5Model>(false, false) {
            @Override
            public void onSuccessful(Call<Main5Model> call, Main5Model response) {
                // setValue, not postValue, depends on the callback arriving on the main thread,
                // which is how Retrofit delivers Android callbacks.
                messageData.setValue(response);
            }
        });
    }

    /**
     * 活动内容 (first page)
     */
    public void getActivityContents() {
        // The literal "1" asks for the first page only. Later pages are not requested here.
        RetrofitSingleton.get().mainAcitivityModel("1").enqueue(new HsmCallback<MainActivityListModel>(false, false) {
            @Override
            public void onSuccessful(Call<MainActivityListModel> call, MainActivityListModel response) {
                activityData.setValue(response);
            }
        });
    }
}
