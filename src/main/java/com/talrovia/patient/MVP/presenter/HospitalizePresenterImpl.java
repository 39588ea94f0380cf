/*
 * Presenter for the doctor list and consultation screen, driven by four LiveData streams of a
 * HospitalizeViewModel that initView observes with the view as lifecycle owner. Paging state lives
 * in maxid: "0" means a first-page load, and each successful reply stores the server's next maxid
 * for nextPager. Binding a doctor by scan resets paging and reloads with shouldUpData set. It also
 * keeps evaids and needapi, so the reloaded first page can show the evaluation prompt and
 * userAgain can open that evaluation.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.view.HospitalizeView;
import com.talrovia.patient.MVP.viewmodel.HospitalizeViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.DoctorAskMyDoctorModel;
import com.talrovia.patient.model.DoctorIndexModel;
import com.talrovia.patient.utils.JsonUtils;

public class HospitalizePresenterImpl implements HospitalizePresenter {
    private static final String TAG = "HospitalizePresenterImp";
    private  HospitalizeViewModel viewModel;
    private  HospitalizeView view;
    /**
     * "0" marks a fresh first-page load; any other value makes the next reply count as an added
     * page.
     */
    private String maxid = "0";
    private String evaids;//绑定完成医生后的评估问卷
    private String needapi;//绑定完成医生后是否需要做精神量表
    /**
     * True only after a reload triggered by binding a doctor; it is passed to updateMyDoctor.
     */
    private boolean shouldUpData = false;

    public HospitalizePresenterImpl(HospitalizeView view, HospitalizeViewModel viewModel) {
        this.view =  view;
        this.viewModel = viewModel;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<DoctorIndexModel>() {
            @Override
            public void onChanged(@Nullable DoctorIndexModel hospitalizeModel) {
                if (viewModel.getStatus() == Status.SUCCESS) {
                    // maxid is checked before it is overwritten below, so it reflects the request
                    // that produced this reply. Example: after initHttpData it is "0" and the
                    // reply replaces the list. A later nextPager sends the stored maxid and
                    // appends the page, or shows a no-more toast when the page is empty.
                    if(maxid.equals("0")){
                        view.showGetDataSuccess(hospitalizeModel);
                        // evaids is set only by a successful scan and is never cleared here, so
                        // every later first-page load also shows the prompt.
                        if(!TextUtils.isEmpty(evaids)){
                            view.showEvaluateAlert(needapi,evaids);
                        }
                    }else{
                        if(hospitalizeModel.doctors.result.size() == 0){
                            //没有更多数据了
                            view.showToastMsg("没有更多了");
                        }else{
                            view.showNextPagerSuccess(hospitalizeModel.doctors.result);
                        }
                    }

                    DoctorAskMyDoctorModel myDoctor = null;
                    if(hospitalizeModel != null){
                        myDoctor = hospitalizeModel.mydoctor;
                    }
                    view.updateMyDoctor(myDoctor,shouldUpData,hospitalizeModel.consult,hospitalizeModel.revisit);
                    // Storing the server's maxid advances paging; nextPager sends it back.
                    maxid = hospitalizeModel.doctors.maxid;
                } else {
                    view.showError();
                }
                // Runs on success and on error alike.
                view.onRequestFinish();
            }
        });

        viewModel.sendScanLiveData.observe(view, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String response) {
                // A null or empty reply counts as a failed scan. Otherwise evaids and needapi are
                // read from the reply JSON before the reload, so the reloaded first page can use
                // them.
                if(TextUtils.isEmpty(response)){
                    view.showToastMsg("扫描失败");
                }else{
                    view.showToastMsg("添加医生成功");
                    evaids = JsonUtils.getSinglePara(response,"evaids");
                    needapi = JsonUtils.getSinglePara(response,"needapi");
                    bindDoctorSuccess();
                }
            }
        });

        viewModel.initNowCallAskLiveData.observe(view, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String response) {
                if(TextUtils.isEmpty(response)){
                    view.showToastMsg("请检查您的网络");
                }else{
                    String step = JsonUtils.getSinglePara(response,"step");
                    String busid = JsonUtils.getSinglePara(response,"busid");
                    String type = JsonUtils.getSinglePara(response,"type");
                    String msg = JsonUtils.getSinglePara(response,"msg");
                    // A non-empty msg shows an alert carrying step, busid, type and msg. Without
                    // msg the view goes straight to the step with step and busid only.
                    if(!TextUtils.isEmpty(msg)){
                        view.showCallAlert(step,busid,type,msg);
                    }else{
                        view.initCallStep(step,busid);
                    }
                }
            }
        });

        viewModel.userAgainLiveData.observe(view, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String response) {
                // Only the exact reply "success" opens the evaluation, using the evaids kept from
                // the last scan.
                if(response.equals("success")){
                    view.goToEvaluate(evaids);
                }else{
                    view.showToastMsg("请检查您的网络");
                }
            }
        });
    }

    @Override
    public void initHttpData() {
        // Resetting both fields makes the reply a plain first-page refresh.
        maxid = "0";
        shouldUpData = false;
        viewModel.setHttpDataValue(maxid);
    }

    @Override
    public void nextPager() {
        viewModel.setHttpDataValue(maxid);
    }

    private void bindDoctorSuccess(){
        // This is the same reset as initHttpData, except that shouldUpData is true and the reply
        // passes it to updateMyDoctor.
        maxid = "0";
        shouldUpData = true;
        viewModel.setHttpDataValue(maxid);
    }

    @Override
    public void initNowCallAsk(String type, String busid) {
        viewModel.initNowCallAsk(type,busid);
    }

    @Override
    public void sendScanResultToServer(String code) {
        viewModel.sendScanData(code);
    }

    @Override
    public void userAgain() {
        viewModel.userAgain();
    }


    /**
     * The BasePresenter variant that takes an activity does nothing here; loading goes through
     * initHttpData().
     */
    @Override
    public void initHttpData(BaseActivity activity) {

    }
}
