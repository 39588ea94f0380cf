/*
 * Loads the video tab's content through its own manager. initHttpData starts two requests back to
 * back, the full video list with an empty type and the list of video types, with no ordering
 * between their responses enforced here. List results go to the view untyped; the video list
 * request also reports failure and finish to the view, while the type request reports only success
 * and failure.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.manager.VideoFragmentManager;
import com.talrovia.patient.MVP.view.VideoFragmentView;
import com.talrovia.patient.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFragmentPresenterImpl implements VideoFragmentPresenter {


    private VideoFragmentView videoFragmentView;
    private VideoFragmentManager videoFragmentManager;

    public VideoFragmentPresenterImpl(VideoFragmentView videoFragmentView) {
        this.videoFragmentView = videoFragmentView;
        this.videoFragmentManager = new VideoFragmentManager();
    }

    @Override
    public void initView() {


    }

    @Override
    public void initHttpData(BaseActivity activity) {
        // An empty type makes the response go to setAllViewData rather than setTypeViewData.
        getVideoHttpData(activity, "");
        getVideoTypeData(activity);
    }

    @Override
    public void getVideoHttpData(BaseActivity activity, final String type) {

        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        videoFragmentManager.getFirstHttpData(map, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object model) {
                List data = (List) model;
                // The type captured from the call picks the target: TextUtils.isEmpty treats both
                // null and an empty string as empty, so either fills the full list, while a type
                // such as 3 fills the typed view.
                if (!TextUtils.isEmpty(type)) {
                    videoFragmentView.setTypeViewData(data);
                } else {
                    videoFragmentView.setAllViewData(data);
                }
            }

            @Override
            public void onFailed() {
                videoFragmentView.onRequestFailed();
            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {
                videoFragmentView.onRequestFinish();
            }
        });
    }

    @Override
    public void getVideoTypeData(BaseActivity activity) {

        // The type request carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        videoFragmentManager.getSecondHttpData(map, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object model) {
                List data = (List) model;
                videoFragmentView.getVideoTypeSuccess(data);
                System.out.println("getVideoTypeData success");
            }

            @Override
            public void onFailed() {
                videoFragmentView.getVideoTypeFailed();
            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

}
