/*
 * Presenter for the evaluation questionnaire flow. Each network method puts a "request_url" entry
 * and any form fields into a HashMap, then passes the map and the calling activity to an
 * EvaluateManager. An anonymous OnHttpDataListener casts the reply and picks an EvaluateView
 * callback: replies from getFirstHttpData are cast to model objects and replies from
 * getSecondHttpData to String. The replies decide the next screen (an extra evaluation, personal
 * info entry or the common questions), and a submission can lead back to an extra evaluation. Only
 * sendResultToServer reports failures to the view; checkTime is a local sleep-duration check with
 * no request.
 */
package com.talrovia.patient.MVP.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrovia.patient.MVP.manager.EvaluateManager;
import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.model.EvaInitModel;
import com.talrovia.patient.MVP.view.EvaluateView;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EvaluateBackData;
import com.talrovia.patient.model.EvaluateData;
import com.talrovia.patient.model.MyBaseInfoModel;

import java.util.HashMap;
import java.util.Map;

public class EvaluatePresenterImpl implements EvaluatePresenter {

    private Context context;
    private EvaluateView evaluateView;
    private EvaluateManager evaluateManager;

    public EvaluatePresenterImpl(Context context, EvaluateView evaluateView) {
        this.context = context;
        this.evaluateView = evaluateView;
        this.evaluateManager = new EvaluateManager();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initHttpData(BaseActivity activity) {
        // The target URL travels as the "request_url" entry of the same map that carries the form
        // fields.
        Map<String,Object> params = new HashMap<>();
        params.put("request_url", "https://www.app.example:8080/patient/Evaluation/isextra");
        evaluateManager.getFirstHttpData(params, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object o) {
                EvaInitModel response = (EvaInitModel) o;
                String isextra = response.isextra;
                String isfinish = response.isfinish;
                // Extra evaluation is chosen only when isextra is exactly "2" and isfinish is
                // exactly "N". The isEmpty guards stop a null field from throwing. Any other
                // combination, for example isextra "2" with isfinish "Y", falls through to the
                // common evaluation.
                if(!TextUtils.isEmpty(isextra) && isextra.equals("2")
                        &&  !TextUtils.isEmpty(isfinish) && isfinish.equals("N")){
                    String evaids = response.evaids;
                    // true marks this prompt as coming from the initial check; sendResultToServer
                    // passes false to the same view method.
                    evaluateView.showNeedExtraEvaLayout(evaids,true);
                }else{
                    evaluateView.startCommonEva();
                }
            }

            // Failures here leave the view untouched, so the screen stays as it was.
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
    public void requestCommonEva(BaseActivity activity,String evaIds) {
        Map<String,Object> params = new HashMap<>();
        params.put("evaIds", evaIds);
        params.put("request_url", "https://www.app.example:8080/patient/Evaluation/isevaluate");
        evaluateManager.getSecondHttpData(params, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object o) {
                String response = (String) o;
                // Only the exact string "1" leads to the personal-info step. Every other reply,
                // including an empty one, goes to the common questions and is passed along
                // unchanged.
                if(response.equals("1")){
                    evaluateView.startPersonalInfo(response);
                }else{
                    evaluateView.startCommonQuestions(response);
                }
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
    public void savePersonalInfo(BaseActivity activity,final String key,final String val) {
        Map<String,Object> params = new HashMap<>();
        params.put("key", key);
        params.put("val", val);
        params.put("request_url", "https://www.app.example:8080/patient/Personal/savebasic");
        evaluateManager.getSecondHttpData(params, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object o) {
                String response = (String) o;
                // The saved field is identified by the request key, not by the reply. Keys other
                // than these four produce no view update.
                switch (key){
                    case "realname":
                        // The real-name callback is the only one without a value; the others echo
                        // val back to the view.
                        evaluateView.saveRealNameSuccess();
                        break;
                    case "sex":
                        evaluateView.saveSexSuccess(val);
                        break;
                    case "birthday":
                        evaluateView.saveBirthdaySuccess(val);
                        break;
                    case "education":
                        evaluateView.saveEducationSuccess(val);
                        break;
                }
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
    public void requestPersonInfo(BaseActivity activity) {
        Map<String,Object> params = new HashMap<>();
        params.put("request_url", "https://www.app.example:8080/patient/Personal/basicinfo");
        evaluateManager.getFirstHttpData(params, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object o) {
                MyBaseInfoModel response = (MyBaseInfoModel) o;
                evaluateView.getPersonalInfoSuccess(response);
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
    public void requestQuestions(BaseActivity activity,final String requestUrl, String evaIds, final String source) {
        Map<String,Object> params = new HashMap<>();
        params.put("evaIds", evaIds);
        params.put("request_url", requestUrl);
        evaluateManager.getFirstHttpData(params, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object o) {
                EvaluateData response = (EvaluateData) o;
                // The extended/normal flag comes from an exact string comparison against the
                // extended-evaluation URL, so any other URL counts as a normal evaluation; source
                // is passed through unchanged.
                if(requestUrl.equals("https://www.app.example:8080/patient/Evaluation/getQuestionsAndAnswersByExtra")){
                    //拓展评估
                    evaluateView.getQuestionsSuccess(response,source,true);
                }else{
                    //正常评估
                    evaluateView.getQuestionsSuccess(response,source,false);
                }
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
    public boolean checkTime(String startDate, String sleepHour, String sleepMinute, String wakeUpHour, String wakeupMinute, String outBed) {
        int sleepH = Integer.parseInt(sleepHour);
        int sleepM = Integer.parseInt(sleepMinute);
        int wakeupH = Integer.parseInt(wakeUpHour);
        int wakeupM = Integer.parseInt(wakeupMinute);
        int outM = Integer.parseInt(outBed);
        int wakeupTime =  wakeupH * 60 + wakeupM;
        int sleepTime = sleepH * 60 + sleepM;
        // A wake time earlier than the sleep time means waking the next day, so 1440 minutes are
        // added. Example: sleep 23:30 (1410) and wake 06:15 (375, raised to 1815), with 20 minutes
        // out of bed, give 1815 - 1410 - 20 = 385 minutes. Equal sleep and wake times give 0 minus
        // outBed.
        if(wakeupTime < sleepTime){
            wakeupTime += 24 * 60;
        }
        int sleepDuration = wakeupTime - sleepTime - outM;//总共睡眠时间
        // startDate must hold the hour number before the hour marker and the minute number before
        // the minute marker. Without the hour marker, index 1 does not exist and an
        // ArrayIndexOutOfBoundsException is thrown.
        String hour = startDate.split("小时")[0];
        String minute = startDate.split("小时")[1].split("分钟")[0];
        int sleepDateTime = Integer.parseInt(hour) * 60 + Integer.parseInt(minute);//用户自己填写时间
        // The comparison is strict. With the 385 minutes above and a typed 6 hours 30 minutes
        // (390), the result is false, and equal values also return false.
        if(sleepDuration > sleepDateTime){
            return true;
        }
        return false;
    }

    @Override
    public void sendResultToServer(BaseActivity activity, String requestUrl, String answers, String newcode) {
        Map<String,Object> params = new HashMap<>();
        params.put("answers", answers);
        params.put("newcode", newcode);
        params.put("request_url", requestUrl);
        evaluateManager.getFirstHttpData(params, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object o) {
                EvaluateBackData response = (EvaluateBackData) o;
                String isneed = response.isneed;
                // isneed must be exactly "Y" to start another extra evaluation with the returned
                // evaids; false marks it as coming after a submission. Otherwise the whole reply
                // goes to sendResultSuccess.
                if(!TextUtils.isEmpty(isneed) && isneed.equals("Y")){
                    evaluateView.showNeedExtraEvaLayout(response.evaids,false);
                }else{
                    evaluateView.sendResultSuccess(response);
                }
            }

            // The two failure paths differ only in the flag: false here and true for
            // onFailedWithNoData, so the view can tell them apart.
            @Override
            public void onFailed() {
                evaluateView.sendResultFailed(false);
            }

            @Override
            public void onFailedWithNoData() {
                evaluateView.sendResultFailed(true);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
