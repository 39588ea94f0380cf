/*
 * Shows today's advice as a clickable list, with a status line, an SMWS text, an optional tip and
 * a membership banner. The presenter is built with MissionHaveViewModel and with this activity as
 * its MissionHaveView. It does the request and calls back judgeIsVip, onGetAdviceSuccess,
 * onNoAdviceToday, onNotGetFutureAdvice, setSMWS and showTips. adviceList is shared by the adapter
 * and the click handler, so the rows shown and the tapped positions refer to the same entries.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.presenter.MissionHavePresenter;
import com.talrovia.patient.MVP.presenter.MissionHavePresenterImpl;
import com.talrovia.patient.MVP.view.MissionHaveView;
import com.talrovia.patient.MVP.viewmodel.MissionHaveViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.OneWebViewActivity;
import com.talrovia.patient.adapter.recyclerview.DoctorAdviceListAdapter;
import com.talrovia.patient.model.DoctorAdviceIndexModel;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的医嘱任务: today's advice of the bound doctor (DoctorAdvice/indexByFourThree), open to VIP
 * members; others are offered the membership.
 */
public class MyDoctorAdviceMissionActivity extends BaseActivity implements MissionHaveView {
    private TextView tvMissionTips;
    private TextView tvMissionSmws;
    private TextView tvMissionUncheck;
    private View llMissionVip;
    private MissionHavePresenter presenter;
    private DoctorAdviceListAdapter adapter;
    /**
     * Handed to the adapter in initView and refilled in place on each result, so it stays the one
     * list that both the adapter and the click handler read.
     */
    private List<DoctorAdviceIndexModel> adviceList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_doctor_advice_mission;
    }

    @Override
    protected void initView() {
        setMyTitle("我的医嘱");
        tvMissionTips = findViewById(R.id.tv_mission_tips);
        tvMissionSmws = findViewById(R.id.tv_mission_smws);
        tvMissionUncheck = findViewById(R.id.tv_mission_uncheck);
        llMissionVip = findViewById(R.id.ll_mission_vip);
        llMissionVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BuyVipActivity.class);
            }
        });
        RecyclerView rcyMission = findViewById(R.id.rcy_mission);
        rcyMission.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DoctorAdviceListAdapter(adviceList, this);
        adapter.setOnItemClickListener(new DoctorAdviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DoctorAdviceIndexModel model = adviceList.get(position);
                // Rows without a url do nothing when tapped; the others open OneWebViewActivity
                // with their url and title.
                if (!TextUtils.isEmpty(model.url)) {
                    Intent intent = new Intent(MyDoctorAdviceMissionActivity.this, OneWebViewActivity.class);
                    intent.putExtra("url", model.url);
                    intent.putExtra("title", model.title);
                    startActivity(intent);
                }
            }
        });
        rcyMission.setAdapter(adapter);
        presenter = new MissionHavePresenterImpl(this, ViewModelProviders.of(this).get(MissionHaveViewModel.class));
        presenter.initView();
    }

    @Override
    protected void initHttpData() {
        // Asks for the device's current local date, formatted as yyyy-MM-dd.
        presenter.requestData(new DateTime().toString("yyyy-MM-dd"));
    }

    @Override
    public void judgeIsVip(String type) {
        // Only the exact string "Y" hides the banner; null or any other value keeps the membership
        // offer visible.
        llMissionVip.setVisibility("Y".equals(type) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNoAdviceToday() {
        tvMissionUncheck.setText("今日无医嘱");
    }

    @Override
    public void onNotGetFutureAdvice() {
        tvMissionUncheck.setText("无法获取未来医嘱");
    }

    @Override
    public void onGetAdviceSuccess(int lastPostition, List<DoctorAdviceIndexModel> list) {
        // lastPostition is shown as a count of open items: 0 reads as all done, while 3 reads as
        // 3项医嘱待完成.
        tvMissionUncheck.setText(lastPostition == 0 ? "今日医嘱已完成" : lastPostition + "项医嘱待完成");
        // Cleared before refilling so that a repeat result replaces the list instead of appending
        // to it.
        adviceList.clear();
        adviceList.addAll(list);
        adapter.setModels(adviceList);
    }

    @Override
    public void setSMWS(String sMWS) {
        tvMissionSmws.setText(sMWS);
    }

    @Override
    public void showTips(String s) {
        // The tip view is made visible here, and nothing in this screen hides it again.
        tvMissionTips.setVisibility(View.VISIBLE);
        tvMissionTips.setText(s);
    }
}
