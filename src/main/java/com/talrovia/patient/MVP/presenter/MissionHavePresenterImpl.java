/*
 * Turns the JSON string from MissionHaveViewModel into doctor-advice screen state. On a
 * successful, non-empty result, the observer always hands isVip and smws to the view. Only when
 * isVip is "Y" does it also show tips and parse the advice. A type of "before" or "after" maps to
 * its own view callback. Any other type flattens the advice groups into one row per item and
 * counts unchecked items. requestData forwards the load request to the view model.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.view.MissionHaveView;
import com.talrovia.patient.MVP.viewmodel.MissionHaveViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.DoctorAdviceIndexModel;
import com.talrovia.patient.model.DoctorAdviceListModel;
import com.talrovia.patient.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MissionHavePresenterImpl implements MissionHavePresenter {
    private MissionHaveView missionHaveView;
    private MissionHaveViewModel viewModel;

    public MissionHavePresenterImpl(MissionHaveView missionHaveView, MissionHaveViewModel viewModel) {
        this.missionHaveView = missionHaveView;
        this.viewModel = viewModel;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(missionHaveView, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A non-SUCCESS status or an empty string updates nothing.
                if (viewModel.getStatus().equals(Status.SUCCESS)) {
                    if (!TextUtils.isEmpty(s)) {
                        String isVip = setVipData(s);
                        if ("Y".equals(isVip)) {
                            setTipsData(s);
                            setTypeData(s);
                        }
                        // smws is passed on for VIP and non-VIP users alike.
                        setSMWS(s);
                    }
                }
            }
        });
    }

    private void setSMWS(String s) {
        String smws = JsonUtils.getSinglePara(s, "smws");
        missionHaveView.setSMWS(smws);
    }

    private void setTypeData(String s) {
        String type = JsonUtils.getSinglePara(s, "type");
        if (type.equals("before")) {
            //今日无医嘱
            missionHaveView.onNoAdviceToday();
        } else if (type.equals("after")) {
            //无法获取未来医嘱
            missionHaveView.onNotGetFutureAdvice();
        } else {
            List<DoctorAdviceIndexModel> doctorAdviceIndexModelLists = new ArrayList<>();
            int unCheckNum = 0;
            //获得今日医嘱
            List jsonAdvice = JSONObject.parseArray(JsonUtils.getSinglePara(s, "advice"), DoctorAdviceIndexModel.class);
            for(int i=0; i<jsonAdvice.size(); i++){
                DoctorAdviceIndexModel doctorAdviceIndexModel = (DoctorAdviceIndexModel) jsonAdvice.get(i);
                List<DoctorAdviceListModel> doctorAdviceListModel = doctorAdviceIndexModel.datalist;
                // Groups with several items are split into one row per item, each holding a
                // single-entry datalist. The first row copies the group header including url.
                // Later rows copy the header without url and set hideIconAndDot. For example, a
                // group of 3 items becomes 3 rows, with only the first showing its icon and dot.
                // Groups with no items add no row.
                if (doctorAdviceListModel.size() > 1) {
                    for (int j=0; j<doctorAdviceListModel.size(); j++) {
                        DoctorAdviceListModel doctorAdviceModel = doctorAdviceListModel.get(j);
                        // Only an item whose status is exactly "N" counts as unchecked; a null or
                        // empty status is not counted.
                        if (!TextUtils.isEmpty(doctorAdviceModel.status) && doctorAdviceModel.status.equals("N")) {
                            unCheckNum++;
                        }
                        DoctorAdviceIndexModel adviceIndexModel = new DoctorAdviceIndexModel();
                        if (j == 0) {
                            adviceIndexModel.icontype = doctorAdviceIndexModel.icontype;
                            adviceIndexModel.dottype = doctorAdviceIndexModel.dottype;
                            adviceIndexModel.display = doctorAdviceIndexModel.display;
                            adviceIndexModel.ring = doctorAdviceIndexModel.ring;
                            adviceIndexModel.title = doctorAdviceIndexModel.title;
                            adviceIndexModel.url = doctorAdviceIndexModel.url;
                        }
                        else {
                            adviceIndexModel.icontype = doctorAdviceIndexModel.icontype;
                            adviceIndexModel.dottype = doctorAdviceIndexModel.dottype;
                            adviceIndexModel.ring = doctorAdviceIndexModel.ring;
                            adviceIndexModel.title = doctorAdviceIndexModel.title;
                            adviceIndexModel.display = doctorAdviceIndexModel.display;
                            adviceIndexModel.hideIconAndDot = true;
                        }
                        List<DoctorAdviceListModel> newDoctorAdviceListModels = new ArrayList<>();
                        newDoctorAdviceListModels.add(doctorAdviceModel);
                        adviceIndexModel.datalist = newDoctorAdviceListModels;
                        doctorAdviceIndexModelLists.add(adviceIndexModel);
                    }
                } else if (doctorAdviceListModel.size() == 1) {
                    //处理只有一条子项的
                    DoctorAdviceListModel doctorAdviceListModel1 = doctorAdviceListModel.get(0);
                    if (!TextUtils.isEmpty(doctorAdviceListModel1.status) && doctorAdviceListModel1.status.equals("N")) {
                        unCheckNum++;
                    }
                    // A single-item group is added as the original object, not as a copy.
                    doctorAdviceIndexModelLists.add(doctorAdviceIndexModel);
                }
            }
            // For example, a group with items [N, Y] plus a group with one item [N] gives 3 rows
            // and an unchecked count of 2.
            missionHaveView.onGetAdviceSuccess(unCheckNum, doctorAdviceIndexModelLists);
        }
    }

    /**
     * isVip is returned so the observer can decide whether to parse tips and advice.
     */
    private String setVipData(String s) {
        String isVip = JsonUtils.getSinglePara(s, "isVip");
        missionHaveView.judgeIsVip(isVip);
        return isVip;
    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {
    }

    @Override
    public void requestData(String s) {
        viewModel.requestData(s);
    }


    private void setTipsData(String s) {
        String tips = JsonUtils.getSinglePara(s, "tips");
        // Empty tips are not passed on, so the view keeps whatever it was showing.
        if (!TextUtils.isEmpty(tips)) {
            missionHaveView.showTips(tips);
        }
    }
}
