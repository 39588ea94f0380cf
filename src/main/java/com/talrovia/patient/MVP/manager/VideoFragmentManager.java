/*
 * Loads a list of videos and a list of video categories for an activity. HttpUtils parses each
 * reply into a list of models, which is passed to an OnHttpDataListener. Both methods pair parse
 * type 2 with a Callback of List. Both deliver success only when the code is "200" and
 * CommentUtil.isEmpty reports the list as non-empty. Each call builds its own HttpUtils, so the
 * two requests are independent of each other.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.VideoFragmentModel;
import com.talrovia.patient.MVP.model.VideoTypeModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

public class VideoFragmentManager implements HttpFirstManager,HttpSecondManager{
    @Override
    public void getFirstHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // Type 2 goes with the list callback Callback<List<VideoFragmentModel>>, where the other
        // managers use type 1 for single objects.
        httpUtils.setFastParseJsonType(2,VideoFragmentModel.class);
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/Discovery/videoList",params,
                new Callback<List<VideoFragmentModel>>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onFinish(int what) {
                        onHttpDataListener.onFinish();
                    }

                    @Override
                    public void onSucceed(String url, String code, List<VideoFragmentModel> data) {
                        if (code.equals("200")) {
                            // An empty list gets neither onSuccess nor any other listener call
                            // from this method, so a caller waiting for data gets no signal from
                            // this callback except onFinish.
                            if (!CommentUtil.isEmpty(data)){
                                onHttpDataListener.onSuccess(data);

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        onHttpDataListener.onFailed();
                    }
                }
        );
    }

    @Override
    public void getSecondHttpData(Map params, BaseActivity baseActivity,final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // Same type 2 list parse, here for VideoTypeModel entries.
        httpUtils.setFastParseJsonType(2,VideoTypeModel.class);
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/Discovery/videoCategory",params, new Callback<List<VideoTypeModel>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {
                onHttpDataListener.onFinish();
            }

            @Override
            public void onSucceed(String url, String code, List<VideoTypeModel> data) {
                if (code.equals("200")) {
                    // The same emptiness rule applies: an empty category list is not delivered,
                    // and no failure is reported for it.
                    if (!CommentUtil.isEmpty(data)){
                        onHttpDataListener.onSuccess(data);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                onHttpDataListener.onFailed();
            }
        }
        );
    }
}
