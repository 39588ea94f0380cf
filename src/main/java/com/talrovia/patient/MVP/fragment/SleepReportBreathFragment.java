/*
 * Shows the breathing-disorder part of the sleep report using data from the activity-scoped
 * SleepReport4ViewModel. onAttach stores the host activity. initView then reads the model's
 * current value once and fills a header line and a vertical list of disorder entries. If the
 * model, its disorder part or the list is missing or empty, the scroll area is hidden and the
 * no-data view is shown instead. Nothing is requested over the network here, because initHttpData
 * is empty, so the activity must already have put data in the view model.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.SleepReport4Activity;
import com.talrovia.patient.MVP.model.SleepReport4Model;
import com.talrovia.patient.MVP.viewmodel.SleepReport4ViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SleepReportBreathAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.view.Version4NoDataView;
import com.talrovia.patient.view.scrollview.MyScrollview;

/**
 * 睡眠报告   睡眠呼吸紊乱
 */
public class SleepReportBreathFragment extends BaseFragment {


    @BindView(R.id.sleep_report_breath_title)
    TextView sleepReportBreathTitle;
    @BindView(R.id.sleep_report_breath_rcy)
    RecyclerView sleepReportBreathRcy;
    @BindView(R.id.sleep_report_breath_scroll)
    MyScrollview sleepReportBreathScroll;
    @BindView(R.id.sleep_report_breath_no_data)
    Version4NoDataView sleepReportBreathNoData;

    @BindView(R.id.sleep_report_breath_show)
    LinearLayout sleepReportBreathShow;

    /**
     * Host activity, which scopes the shared view model. It is set in onAttach, so it is null
     * before the fragment is attached.
     */
    private SleepReport4Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        activity = (SleepReport4Activity) context;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_report_breath;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initData();

    }

    private void initData() {

        // getValue reads the LiveData once, so a value posted later does not refresh this screen.
        SleepReport4Model data = ViewModelProviders.of(activity).get(SleepReport4ViewModel.class).getData().getValue();
        if (data != null && data.disorder != null) {
            setChartData(data);
        } else {
            sleepReportBreathScroll.setVisibility(View.GONE);
            sleepReportBreathNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setChartData(SleepReport4Model data) {

        // A null or empty subtitle hides the whole header row instead of showing a blank title.
        if (TextUtils.isEmpty(data.disorder.subtitle)) {
            sleepReportBreathShow.setVisibility(View.GONE);

        }else {
            sleepReportBreathShow.setVisibility(View.VISIBLE);
            sleepReportBreathTitle.setText(data.disorder.subtitle);
        }


        // lists must be non-null here, since only its size chooses between the no-data view and
        // the list.
        if (data.disorder.lists.size() == 0) {
            sleepReportBreathNoData.setVisibility(View.VISIBLE);
            sleepReportBreathScroll.setVisibility(View.GONE);
        } else {
            sleepReportBreathNoData.setVisibility(View.GONE);
            sleepReportBreathScroll.setVisibility(View.VISIBLE);
            //变量接收设置管理器，具有上下文和滚动方向
            LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false);
            //设置布局管理器
            sleepReportBreathRcy.setLayoutManager(layoutManager);
            SleepReportBreathAdapter upRcAdapter = new SleepReportBreathAdapter(data.disorder.lists, getFragmentContext());
            //设置适配器
            sleepReportBreathRcy.setAdapter(upRcAdapter);

        }
    }
}
