/*
 * Connects an activity detail view to ActivityInfoManager. Each request method wraps the activity
 * id in a one-entry map under "activeid" and hands it, with the calling activity, to one of the
 * manager's three fetch methods. It reacts only in onSuccess. The page address comes from
 * getFirstHttpData and is pushed to the view as a URL. Share data comes from getThirdHttpData and
 * is stored on the view before the view asks for permission. The remaining methods forward
 * straight to the view.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.manager.ActivityInfoManager;
import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.model.DiscoverShareDataModel;
import com.talrovia.patient.MVP.view.ActivityInfoView;
import com.talrovia.patient.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityInfoPresenterImpl implements ActivityInfoPresenter {
    /**
     * View that every callback writes to; it is set by the constructor and never replaced.
     */
    ActivityInfoView activityInfoView;
    /**
     * Created here rather than passed in, so each presenter has its own manager.
     */
    ActivityInfoManager activityInfoManager;

    public ActivityInfoPresenterImpl(ActivityInfoView activityInfoView) {
        this.activityInfoView = activityInfoView;
        activityInfoManager = new ActivityInfoManager();
    }

    @Override
    public void initView() {
        activityInfoView.initData();
    }

    /**
     * Fetches share data for the activity. The view receives the model first and only then asks
     * for permission, so the model is already set when the permission request starts.
     */
    @Override
    public void share(String activeId, BaseActivity baseActivity) {
        Map<String, String> map = new HashMap<>();
        map.put("activeid", activeId);
        activityInfoManager.getThirdHttpData(map, baseActivity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object values) {
                // onSuccess must deliver a DiscoverShareDataModel here; any other type fails the
                // cast with ClassCastException.
                DiscoverShareDataModel dataModel = (DiscoverShareDataModel) values;
                activityInfoView.setShareModel(dataModel);
                activityInfoView.askPermission();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the same one-entry map through getSecondHttpData; none of its callbacks touch the
     * view.
     */
    @Override
    public void shareOk(String activeId, BaseActivity baseActivity) {
        Map<String, String> map = new HashMap<>();
        map.put("activeid", activeId);
        activityInfoManager.getSecondHttpData(map, baseActivity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object values) {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void uploadWeb() {
        activityInfoView.upLoadWebView();
    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {

    }

    /**
     * Looks up the page for the activity and passes its address to the view to load.
     */
    @Override
    public void getWebViewData(String activeId, BaseActivity baseActivity) {
        Map<String, String> map = new HashMap<>();
        map.put("activeid", activeId);
        activityInfoManager.getFirstHttpData(map, baseActivity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object values) {
                // This request must deliver a String; any other type throws ClassCastException
                // here.
                String url = (String) values;
                activityInfoView.freshWebView(url);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void refreshWeb() {
        activityInfoView.refreshWebView();
    }
}
