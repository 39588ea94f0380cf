/*
 * Day report page that loads one day's data for the report start time and shows a summary plus
 * ordered charts. onCreateView inflates the layout, binds the views, builds the chart helper and,
 * when the start time is positive, starts a load. The load runs on a worker thread that fetches
 * the day data, builds chart items in the stored order and posts both as message 1. The base
 * Handler then calls updateUI, which stores them and calls updateView. Hiding the page hides the
 * body until the next updateView shows it again.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.utils.DayGrphOrderServerImpi;
import com.talrovia.patient.utils.DayReportGraphs;
import com.talrovia.patient.utils.DayServer;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.view.DaySummaryView;

import java.util.ArrayList;
import java.util.List;

public class DaySmallReportFragment extends BaseReportFragment {

    private View body;

    private DaySummaryView summView;

    private LinearLayout layoutCharts;

    private DayReportGraphs reportGraphs;

    private DataBean dataBean;

    private List<DayReportGraphs.GraphItemBean> findDataBean = new ArrayList<DayReportGraphs.GraphItemBean>();


    private ScrollView scrollView;

    @Override
    protected void updateUI(Object obj) {
        // obj is the two-element array posted by findData: index 0 is the DataBean and index 1 the
        // chart item list.
        dataBean = (DataBean) ((Object[]) obj)[0];
        findDataBean = (List<DayReportGraphs.GraphItemBean>) ((Object[]) obj)[1];
        updateView();
    }

    private void findData(final int startTime, final String userId) {

        // A start time of 0 means no report is chosen, so no thread is started and the view keeps
        // its content.
        if (startTime == 0) {

            return;
        }
        new Thread() {

            @Override
            public void run() {
                super.run();


                // The data and list of this load are filled on the worker thread and handed to the
                // view with message 1, so a later load does not change what the view reads.
                List<DayReportGraphs.GraphItemBean> findDataBean = new ArrayList<DayReportGraphs.GraphItemBean>();
                Summary summ = new Summary();
                summ.setMemberId(App.getUserData().getUserid());
                summ.setStartTime(startTime);
                DayServer server = new DayServer();
                DataBean dataBean = server.findDayData(summ, false, (byte)0, App.getInstance().getCurrentUserSex());
                if (dataBean == null) {
                    // The base Handler has no case for 1001, so a failed fetch leaves the current
                    // view unchanged.
                    handler.sendEmptyMessage(1001);
                    return;
                } else {

                    Detail detail = dataBean.getDetail();
                    if (detail != null && detail.geteTemp() != null) {
                        int[] showTemps = detail.geteTemp();
                    }

                }
                DayGrphOrderServerImpi orderServer = new DayGrphOrderServerImpi(App.getInstance(), false);
                byte[] orders = orderServer.getOrderData();
                DayReportGraphs.GraphItemBean item = null;
                // Each order byte asks for one chart; a byte with no chart for this data returns
                // null and is dropped, so four orders with one null give three charts.
                for (int i = 0; i < orders.length; i++) {
                    item = reportGraphs.getGraphBean(dataBean, orders[i]);
                    if (item != null) {
                        findDataBean.add(item);
                    }
                }

                handler.obtainMessage(1, new Object[]{dataBean, findDataBean}).sendToTarget();
            }
        }.start();
    }

    @Override
    public void findData() {
        findData(getReportTitleTime(), App.getUserData().getUserid());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a non-null root, inflate attaches the layout to this new LinearLayout and returns
        // the wrapper, which becomes the fragment's view.
        View view = inflater.inflate(R.layout.fragment_afternoon, new LinearLayout(getActivity()));
        findView(view);
        reportGraphs = new DayReportGraphs(getActivity(), layoutCharts);
        int st = getReportTitleTime();


        LogUtil.log(TAG + " onCreateView stime:" + st + ",frag:" + this);
        // setReportTitleTime must run before the view is created for this automatic load;
        // otherwise findData has to be called later.
        if (st > 0) {
            findData();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            if (!isVisibleToUser) {
                // Only hiding is done here; updateView makes the body visible again when new data
                // arrives.
                body.setVisibility(View.GONE);
            }
        }
    }

    private void findView(View root) {
        body = root.findViewById(R.id.layout_body);
        summView = (DaySummaryView) root.findViewById(R.id.view_afternoon);
        layoutCharts = (LinearLayout) root.findViewById(R.id.layout_charts);
        scrollView = (ScrollView) root.findViewById(R.id.scrollView);
    }

    private void updateView() {
        body.setVisibility(View.VISIBLE);
        summView.setSummary(dataBean.getSumm());

        reportGraphs.setDataAndNotify(findDataBean, dataBean.getSumm().getSource());
    }
}
