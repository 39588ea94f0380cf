/*
 * Loads the customer service screen over HTTP. initView fetches the list of common problem types
 * and, in a separate request, the support phone number, and passes the results to
 * MyCustomServiceView. Picking a type requests its matters by typeid and shows them, and the
 * stored phone number lets openPhoneService place a call. Online support and matter details are
 * handed straight to the view.
 */
package com.talrovia.patient.MVP.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.view.MyCustomServiceView;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.CommonProblemTypeModel;
import com.talrovia.patient.model.MatterModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCustomServicePresenterImpl implements MyCustomServicePresenter {

    private MyCustomServiceView myCustomServiceView;
    private Context context;
    /**
     * Support phone number from commonProblemKefu; it is null until that request succeeds.
     */
    private String mobile;

    public MyCustomServicePresenterImpl(Context context, MyCustomServiceView myCustomServiceView) {
        this.context = context;
        this.myCustomServiceView = myCustomServiceView;
    }

    /**
     * context must be a BaseActivity, because it is cast for the first request. The two requests
     * are independent, and their results may arrive in either order.
     */
    @Override
    public void initView() {
        initHttpData((BaseActivity) context);
        fetchCustomServicePhoneNumber(context);
    }

    @Override
    public void initHttpData(BaseActivity activity) {
        HttpUtils httpUtils = new HttpUtils(activity);
        Map<String, String> params = new HashMap<>();
        // The callback is typed as a list of CommonProblemTypeModel, so HttpUtils is told the
        // element class before the request is sent.
        httpUtils.setFastParseJsonType(2, CommonProblemTypeModel.class);
        httpUtils.request("https://www.app.example:8080/patient/Personal/commonProblemType", params,
                new Callback<List<CommonProblemTypeModel>>() {
            @Override
            public void onSucceed(String msg, String status, List<CommonProblemTypeModel> commonProblemTypeModels) {
                myCustomServiceView.showCommonProblemTypes(commonProblemTypeModels);
            }

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    private void fetchCustomServicePhoneNumber(Context context){
        HttpUtils httpUtils = new HttpUtils(context);
        Map<String, String> params = new HashMap<>();
        httpUtils.request("https://www.app.example:8080/patient/Personal/commonProblemKefu", params,
                new Callback<String>() {

            @Override
            public void onSucceed(String msg, String status, String t) {
                // The number is stored before the call button is enabled, so openPhoneService has
                // a number by the time the user can press it.
                mobile = t;
                myCustomServiceView.enablePhoneCall();
            }

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    @Override
    public void switchToCommonProblemType(final CommonProblemTypeModel commonProblemTypeModel) {
        HttpUtils httpUtils = new HttpUtils(context);
        Map<String, String> params = new HashMap<>();
        // commonProblemTypeModel is final so that the callback can pass it back to the view
        // together with its matters.
        params.put("typeid",commonProblemTypeModel.getTypeid());
        httpUtils.request("https://www.app.example:8080/patient/Personal/commonProblem", params,
                new Callback<String>() {
            @Override
            public void onSucceed(String msg, String status, String t) {
                // Only status "200" is parsed; the body t is read as a JSON array of MatterModel
                // using fastjson.
                if(status.equals("200")){
                    List<MatterModel> ms = JSONObject.parseArray(t,MatterModel.class);
                    myCustomServiceView.showMatters(commonProblemTypeModel,ms);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    @Override
    public void openOnlineService() {
        myCustomServiceView.showOnlineCustomService();
    }

    @Override
    public void openPhoneService() {
        // Does nothing until the phone number has loaded, or when it came back empty.
        if(TextUtils.isEmpty(mobile)){
            return;
        }
        CommentUtil.callPhone(context,mobile);
    }

    @Override
    public void openMatterDetail(MatterModel matterModel) {
        myCustomServiceView.showMatterDetail(matterModel);
    }
}
