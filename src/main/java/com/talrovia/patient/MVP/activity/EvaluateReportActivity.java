/*
 * Shows one evaluation report and lets the user switch to earlier reports. A presenter, backed by
 * an activity-scoped ViewModel, fetches the report for the value in time and then calls
 * onGetDataSuccess or onGetDataFailed. The success path fills the header, the result list, the
 * doctor card and the title list used by the picker. Picking a title sets time to that report's
 * evatime and fetches again, while refreshView restores the time from the intent. Clicks lead to
 * charts, a new evaluation, doctor or hospital pages, and recommended content.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.EvaluateReportDocModel;
import com.talrovia.patient.MVP.model.EvaluateReportInfoDetail;
import com.talrovia.patient.MVP.model.EvaluateReportInfoModel;
import com.talrovia.patient.MVP.model.EvaluateReportListModel;
import com.talrovia.patient.MVP.model.EvaluateReportModel;
import com.talrovia.patient.MVP.model.EvaluateReportNextStageModel;
import com.talrovia.patient.MVP.presenter.EvaluateReportPresenter;
import com.talrovia.patient.MVP.presenter.EvaluateReportPresenterImpl;
import com.talrovia.patient.MVP.view.EvaluateReportView;
import com.talrovia.patient.MVP.viewmodel.EvalueteReportViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.adapter.recyclerview.EvaluateReportAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.utils.db.EvaluateUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EvaluateReportActivity extends BaseActivity implements EvaluateReportView {

    private static final String TAG = "EvaluateReportActivity";
    @BindView(R.id.tv_eva_report_back)
    ImageView tvEvaReportBack;
    @BindView(R.id.tv_eva_report_period)
    TextView tvEvaReportPeriod;
    @BindView(R.id.img_eva_report_history)
    ImageView imgEvaReportHistory;
    @BindView(R.id.img_eva_report_chart)
    ImageView imgEvaReportChart;
    @BindView(R.id.tv_eva_report_period_time)
    TextView tvEvaReportPeriodTime;
    @BindView(R.id.rcy_eva_report)
    RecyclerView rcyEvaReport;
    @BindView(R.id.ll_eva_report_eva_days)
    LinearLayout llEvaReportEvaDays;
    @BindView(R.id.tv_eva_report_days)
    TextView tvEvaReportDays;
    @BindView(R.id.tv_eva_report_evaluate_now)
    TextView tvEvaReportEvaluateNow;
    @BindView(R.id.img_eva_report_doctor_pic)
    ImageView imgEvaReportDoctorPic;
    @BindView(R.id.tv_eva_report_doc_title)
    TextView tvEvaReportDocTitle;
    @BindView(R.id.tv_eva_report_doc_subtitle)
    TextView tvEvaReportDocSubtitle;
    @BindView(R.id.tv_eva_report_consult_doc)
    TextView tvEvaReportConsultDoc;
    @BindView(R.id.eva_report_recommend_CBT)
    LinearLayout evaReportRecommendCBT;
    @BindView(R.id.eva_report_recommend_live)
    LinearLayout evaReportRecommendLive;
    @BindView(R.id.eva_report_recommend_music)
    LinearLayout evaReportRecommendMusic;
    private EvaluateReportPresenter presenter;
    /**
     * The value passed to the presenter on every fetch. It is empty when no time was given and
     * replaced by the picker's choice.
     */
    private String time = "";
    /**
     * Time from the intent, made non-null in initView. refreshView returns to it.
     */
    private String defaultTime = "";
    /**
     * Index of the current report in pickList, preselected in the picker. It stays at the last
     * value when the title is not found.
     */
    private int defaultPos = 0;
    private String typeTitle;
    /**
     * Titles kept in the same order as listModels, so picker index i maps to listModels.get(i).
     */
    ArrayList<String> pickList = new ArrayList<>();
    /**
     * Assigned from each successful response. The picker returns early while this is empty.
     */
    private List<EvaluateReportListModel> listModels;
    private String evaids;
    private String eva_id;
    /**
     * Null when the response has no doctor. It decides whether the consult button opens the
     * hospital flow or a doctor page.
     */
    private String doctorId;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_evaluate_report;
    }

    @Override
    protected void initView() {
        setStatueBarColor("#F9F8F9");
        defaultTime = getIntent().getStringExtra("time");
        // Turns a missing extra into "", so later code never sees null.
        if (TextUtils.isEmpty(defaultTime)) {
            defaultTime = "";
        }
        time = defaultTime;
        hideTitleBar();

        // The ViewModel comes from ViewModelProviders.of(this), so it is scoped to this activity.
        presenter = new EvaluateReportPresenterImpl(this, ViewModelProviders.of(this).get(EvalueteReportViewModel.class));
        presenter.initView();
    }

    @Override
    protected void initHttpData() {
        presenter.getHttpData(time);

    }

    @Override
    protected void refreshView() {
        // Drops any report chosen in the picker and reloads the one for the intent's time. For
        // example, an empty intent time with a picked report reverts to "".
        super.refreshView();
        if (!TextUtils.isEmpty(defaultTime)) {
            time = defaultTime;
        } else {
            time = "";
        }
        initHttpData();
    }

    @OnClick({R.id.tv_eva_report_back, R.id.img_eva_report_history, R.id.img_eva_report_chart, R.id.tv_report_title, R.id.tv_eva_report_evaluate_now, R.id.tv_eva_report_consult_doc, R.id.eva_report_recommend_CBT
    ,R.id.eva_report_recommend_live,R.id.eva_report_recommend_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_eva_report_back:
                removeActivity(this);
                break;
            case R.id.img_eva_report_history:
            case R.id.tv_report_title:
                showEvaPeriodPicker();
                break;
            case R.id.img_eva_report_chart:
                // evaids comes from the last response's nextstage.ids and is null before any data
                // arrives.
                EvaluateReportChartsActivity.start(this, evaids);
                break;
            case R.id.tv_eva_report_evaluate_now:
                EvaluateUtil.startEvaluate(this, evaids, null);
                break;
            case R.id.tv_eva_report_consult_doc:
                // With no doctor id, it posts an event and closes this screen so another screen
                // can show the hospital. Otherwise it opens the doctor page with that id.
                if (TextUtils.isEmpty(doctorId)) {
                    // 跳转医院详情页面
                    EventBus.getDefault().post(new EventBusModel("goto_hospitalize", ""));
                    removeActivity(this);
                } else {
                    // 跳转医生详情页面
                    Intent intent = new Intent(this, DoctorInfoActivity.class);
                    intent.putExtra("doctorid", doctorId);
                    startActivity(intent);
                }
                break;
                case R.id.eva_report_recommend_CBT:
                    startActivity(TrainVideoListActivity.class);
                    break;
                case R.id.eva_report_recommend_live:
                    startActivity(LiveAndVideoActivity.class);
                    break;
                case R.id.eva_report_recommend_music:
                    startActivity(MusicNew2Activity.class);
                    break;
        }
    }

    @Override
    public void onGetDataSuccess(EvaluateReportModel model) {
        dismissProgressDialog();
        // The response must include nextstage and evainfo, because both are dereferenced without
        // checks.
        EvaluateReportNextStageModel nextstage = model.nextstage;
        // An empty days value leaves the previous text in place.
        if (!TextUtils.isEmpty(nextstage.days)) {
            tvEvaReportDays.setText(nextstage.days);
        }
        evaids = nextstage.ids;
        doctorId = model.doctor != null ? model.doctor.doctorid : null;

        EvaluateReportInfoModel evainfo = model.evainfo;
        if (!TextUtils.isEmpty(evainfo.title)) {
            // typeTitle drives the preselection in selectTitleList. An empty title keeps the
            // earlier typeTitle.
            typeTitle = evainfo.title;
            tvEvaReportPeriod.setText(typeTitle);
        }
        if (!TextUtils.isEmpty(evainfo.time)) {
            tvEvaReportPeriodTime.setText("评测时间：" + evainfo.time);
        }
        // Each response replaces the list's adapter.
        initRecyclerView(evainfo.lists);
        listModels = model.lists;
        // Must run after listModels is assigned, because it rebuilds the titles from it.
        selectTitleList();

        EvaluateReportDocModel doctor = model.doctor;
        if (doctor != null) {
            if (!TextUtils.isEmpty(doctor.pic)) {
                Glide.with(this).load(doctor.pic).into(imgEvaReportDoctorPic);
            }
            if (!TextUtils.isEmpty(doctor.title)) {
                tvEvaReportDocTitle.setText(doctor.title);
            }
            if (!TextUtils.isEmpty(doctor.subtitle)) {
                tvEvaReportDocSubtitle.setText(doctor.subtitle);
            }
        }

    }

    private void selectTitleList() {
        pickList.clear();
        for (EvaluateReportListModel model : listModels) {
            pickList.add(model.title);
        }
        // Example: with titles [A, B, C] and typeTitle B, defaultPos becomes 1 and eva_id is taken
        // from listModels[1]. If titles repeat, indexOf picks the first match.
        if (!TextUtils.isEmpty(typeTitle) && pickList.contains(typeTitle)) {
            defaultPos = pickList.indexOf(typeTitle);
            eva_id = listModels.get(defaultPos).eva_id;
        }
    }

    private void initRecyclerView(List<EvaluateReportInfoDetail> lists) {
        EvaluateReportAdapter adapter = new EvaluateReportAdapter(this, lists);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyEvaReport.setLayoutManager(manager);
        rcyEvaReport.setAdapter(adapter);
    }

    @Override
    public void onGetDataFailed() {
        // On failure only the dialog is closed, and the screen keeps the last loaded report.
        dismissProgressDialog();
    }

    private void showEvaPeriodPicker() {
        if (CommentUtil.isEmpty(listModels)) {
            return;
        }
        OptionsPickerView pickerView = new OptionsPickerView<>(this);
        pickerView.setTitle("请选择");
        pickerView.setPicker(pickList);
        // Opens with the current report highlighted.
        pickerView.setSelectOptions(defaultPos);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first column is used. options1 indexes listModels because pickList was
                // built in the same order.
                EvaluateReportListModel model = listModels.get(options1);
                time = model.evatime;
                // The progress dialog shown here is closed by onGetDataSuccess or onGetDataFailed.
                showProgressDialog();
                initHttpData();
            }
        });
        pickerView.show();
    }
}
