/*
 * Shows a sleep report as five horizontally scrollable line charts inside a vertical scroll view,
 * with each chart paired with a separate Y-axis label view. The constructor hands this activity to
 * a SleepReportPresenterImpl, and refreshView asks that presenter to load data. The
 * SleepReportView callbacks setChartData and initChartViews then fill the charts and wire them
 * together. setChartData turns each model series into DotModel points and gives every chart the
 * same X labels. Horizontal drags on one chart are forwarded to other charts so they stay aligned,
 * and in some scroll states those links are rebuilt as the vertical scroll changes which charts
 * are on screen.
 */
package com.talrovia.patient.MVP.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.talrovia.patient.MVP.model.SleepReportModel;
import com.talrovia.patient.MVP.presenter.SleepReportPresenter;
import com.talrovia.patient.MVP.presenter.SleepReportPresenterImpl;
import com.talrovia.patient.MVP.view.SleepReportView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.DotModel;
import com.talrovia.patient.model.MyChartModel;
import com.talrovia.patient.view.chart.LineChart;
import com.talrovia.patient.view.chart.NewLineChartAxisXY;
import com.talrovia.patient.view.scrollview.WebViewScrollview;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SleepReportNewActivity extends BaseActivity implements SleepReportView {
    /**
     * The five charts, chart through chart4, share the X labels from the model but each has its
     * own Y range; the matching chartY views draw the Y-axis labels outside the charts.
     */
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.chart1)
    LineChart chart1;
    @BindView(R.id.chart2)
    LineChart chart2;
    @BindView(R.id.chart3)
    LineChart chart3;
    @BindView(R.id.chart4)
    LineChart chart4;
    @BindView(R.id.report_scroll)
    WebViewScrollview reportScroll;
    @BindView(R.id.chart_y)
    NewLineChartAxisXY chartY;
    @BindView(R.id.chart_y1)
    NewLineChartAxisXY chartY1;
    @BindView(R.id.chart_y2)
    NewLineChartAxisXY chartY2;
    @BindView(R.id.chart_y3)
    NewLineChartAxisXY chartY3;
    @BindView(R.id.chart_y4)
    NewLineChartAxisXY chartY4;
    /**
     * Visibility flags for chart through chart4, rewritten on every vertical scroll event. The
     * starting values match the first linked group that initChartViews sets up, where chart,
     * chart1 and chart2 follow each other.
     */
    private boolean isShow = true;
    private boolean isShow1 = true;
    private boolean isShow2 = true;
    private boolean isShow3 = false;
    private boolean isShow4 = false;
    private SleepReportPresenter sleepReportPresenter;

    public SleepReportNewActivity() {
        // The presenter is created here with this activity as its view, so it exists before any
        // lifecycle method reaches initHttpData.
        this.sleepReportPresenter = new SleepReportPresenterImpl(this);
    }

    @Override
    protected void initView() {
        setMyTitle("睡眠报告");
        goneAllView();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_report_new;
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // A refresh goes back to the presenter for data instead of redrawing what is already held.
        initHttpData();
    }

    @Override
    protected void initHttpData() {
        sleepReportPresenter.initHttpData(this);

    }

    @Override
    public void setChartData(SleepReportModel sleepReportModel) {
        // Labels 35, 45, up to 95 (i*10+35 for i = 0..6), matching the 35 to 95 range and the
        // seven Y steps set on chart below.
        List<String> chartYnum = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            chartYnum.add("" + (i * 10 + 35));
        }

        // Labels 3 to 9 for chart1, whose range is 3 to 9 with seven steps.
        List<String> chartY2num = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            chartY2num.add("" + (i + 3));
        }
        // Labels 5, 15, up to 65 for chart2, matching its 5 to 65 range.
        List<String> chartY3num = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            chartY3num.add("" + (i * 10 + 5));
        }
        // Six labels, 0 to 5, for chart3, matching setYCount(6) and the range 0 to 5.
        List<String> chartY5num = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            chartY5num.add("" + (i));
        }

        // Three text labels for chart4; its range of 0 to 2 with three steps gives one label for
        // each whole value.
        List<String> chartY44s = new ArrayList<>();
        chartY44s.add("好");
        chartY44s.add("一般");
        chartY44s.add("差");
        List<DotModel> records = new ArrayList<>();
        // Points for chart come from the ds series, one per entry, in order.
        for (int index = 0; index < sleepReportModel.ds.size(); index++) {
            MyChartModel myChartModel = sleepReportModel.ds.get(index);
            DotModel record = new DotModel(Float.parseFloat(myChartModel.value));
            // Only the three known symbol names give a point point type 2 and an image marker; any
            // other symbol leaves the DotModel as constructed.
            switch (myChartModel.symbol) {
                case "diary_icon_01":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_01);
                    break;
                case "diary_icon_02":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_02);
                    break;
                case "diary_icon_03":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_03);
                    break;
            }

            records.add(record);
        }
        List<DotModel> records1 = new ArrayList<>();
        // Same conversion for chart1, from the cs series.
        for (int index = 0; index < sleepReportModel.cs.size(); index++) {
            MyChartModel myChartModel = sleepReportModel.cs.get(index);
            DotModel record = new DotModel(Float.parseFloat(myChartModel.value));
            switch (myChartModel.symbol) {
                case "diary_icon_01":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_01);
                    break;
                case "diary_icon_02":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_02);
                    break;
                case "diary_icon_03":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_03);
                    break;
            }

            records1.add(record);
        }
        // chart2 gets two lines: bs as the main points and hs as the second points. The loop runs
        // over bs only, so hs must have at least as many entries as bs, or get throws
        // IndexOutOfBoundsException; any extra hs entries are not drawn. These points never get
        // image markers.
        List<DotModel> records2 = new ArrayList<>();
        List<DotModel> records21 = new ArrayList<>();
        for (int index = 0; index < sleepReportModel.bs.size(); index++) {
            MyChartModel myChartModel = sleepReportModel.bs.get(index);
            MyChartModel myChartModel1 = sleepReportModel.hs.get(index);
            DotModel record = new DotModel(Float.parseFloat(myChartModel.value));
            DotModel record1 = new DotModel(Float.parseFloat(myChartModel1.value));
            records21.add(record1);
            records2.add(record);
        }
        List<DotModel> records3 = new ArrayList<>();
        // The es series feeds chart3, with the same symbol handling.
        for (int index = 0; index < sleepReportModel.es.size(); index++) {
            MyChartModel myChartModel = sleepReportModel.es.get(index);
            DotModel record = new DotModel(Float.parseFloat(myChartModel.value));
            switch (myChartModel.symbol) {
                case "diary_icon_01":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_01);
                    break;
                case "diary_icon_02":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_02);
                    break;
                case "diary_icon_03":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_03);
                    break;
            }
            records3.add(record);
        }
        List<DotModel> records4 = new ArrayList<>();
        // The as series feeds chart4, with the same symbol handling.
        for (int index = 0; index < sleepReportModel.as.size(); index++) {
            MyChartModel myChartModel = sleepReportModel.as.get(index);
            DotModel record = new DotModel(Float.parseFloat(myChartModel.value));
            switch (myChartModel.symbol) {
                case "diary_icon_01":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_01);
                    break;
                case "diary_icon_02":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_02);
                    break;
                case "diary_icon_03":
                    record.setPointType(2);
                    record.setPointImage(R.drawable.diary_icon_03);
                    break;
            }
            records4.add(record);
        }
        // Each axis view gets the label list built for the chart beside it.
        chartY.setLable(chartYnum);
        chartY1.setLable(chartY2num);
        chartY2.setLable(chartY3num);
        chartY3.setLable(chartY5num);
        chartY4.setLable(chartY44s);

        // Each chart's Y count equals its label count, and its min and max equal its first and
        // last labels, so the points line up with the separate axis labels; for chart, 35 + 6
        // steps of 10 = 95.
        chart.setYCount(7);
        chart.setAxisMaxY(95);
        chart.setAxisMinY(35);
        chart.setXLabels(sleepReportModel.xs);
        chart.setPoints(records);
        chart1.setYCount(7);
        chart1.setAxisMaxY(9);
        chart1.setAxisMinY(3);
        chart1.setXLabels(sleepReportModel.xs);
        chart1.setPoints(records1);
        chart2.setYCount(7);
        chart2.setAxisMaxY(65);
        chart2.setAxisMinY(5);
        chart2.setXLabels(sleepReportModel.xs);
        chart2.setPoints(records2);
        chart2.setSecondPoints(records21);

        chart3.setYCount(6);
        chart3.setAxisMaxY(5);
        chart3.setAxisMinY(0);
        chart3.setXLabels(sleepReportModel.xs);
        chart3.setPoints(records3);

        chart4.setYCount(3);
        chart4.setAxisMaxY(2);
        chart4.setAxisMinY(0);
        chart4.setXLabels(sleepReportModel.xs);
        chart4.setPoints(records4);
        // The scroll view is made visible only after every chart has its data.
        reportScroll.setVisibility(View.VISIBLE);
        // new Handler() binds to the current thread's Looper. Scrolling to the end runs 300 ms
        // later as a separate message, after the data calls above have returned, so each chart
        // starts scrolled to the end of its X range.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                chart.scrollEnd();
                chart1.scrollEnd();
                chart2.scrollEnd();
                chart3.scrollEnd();
                chart4.scrollEnd();
            }
        }, 300);
    }

    @Override
    public void initChartViews() {
        chart.setOnMoveXListener(new LineChart.onMoveXListener() {
            @Override
            public void onMoveX(float moveX, float lastMoveX) {
                chart1.moveX(moveX, lastMoveX);
                chart2.moveX(moveX, lastMoveX);
            }
        });
        chart1.setOnMoveXListener(new LineChart.onMoveXListener() {
            @Override
            public void onMoveX(float moveX, float lastMoveX) {
                chart.moveX(moveX, lastMoveX);
                chart2.moveX(moveX, lastMoveX);
            }
        });
        chart2.setOnMoveXListener(new LineChart.onMoveXListener() {
            @Override
            public void onMoveX(float moveX, float lastMoveX) {
                chart1.moveX(moveX, lastMoveX);
                chart.moveX(moveX, lastMoveX);

            }
        });
        reportScroll.setOnScrollChangedListener(new WebViewScrollview.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The scroll view's hit rect is passed to getLocalVisibleRect, which returns true
                // when any part of the chart is visible on screen.
                Rect bounds = new Rect();
                reportScroll.getHitRect(bounds);
                //判断各图表是否可见,true显示，false不显示
                isShow = chart.getLocalVisibleRect(bounds);
                isShow1 = chart1.getLocalVisibleRect(bounds);
                isShow2 = chart2.getLocalVisibleRect(bounds);
                isShow3 = chart3.getLocalVisibleRect(bounds);
                isShow4 = chart4.getLocalVisibleRect(bounds);
                //按可见的图表重新绑定联动滑动，并对齐起始位置
                if (isShow == true && isShow3 == false) {
                    // First group, when chart is on screen and chart3 is not: chart, chart1 and
                    // chart2 follow each other, and chart and chart1 take chart2's start position
                    // so the group begins aligned. chart2 is the reference position in every
                    // branch.
                    chart.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float moveX, float lastMoveX) {
                            chart1.moveX(moveX, lastMoveX);
                            chart2.moveX(moveX, lastMoveX);
                        }
                    });
                    chart1.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float moveX, float lastMoveX) {
                            chart.moveX(moveX, lastMoveX);
                            chart2.moveX(moveX, lastMoveX);
                        }
                    });
                    chart2.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float moveX, float lastMoveX) {
                            chart1.moveX(moveX, lastMoveX);
                            chart.moveX(moveX, lastMoveX);

                        }
                    });
                    if (chart.getPositionStart() != chart2.getPositionStart()) {
                        chart.setPositionStart(chart2.getPositionStart());
                    }
                    if (chart1.getPositionStart() != chart2.getPositionStart()) {
                        chart1.setPositionStart(chart2.getPositionStart());
                    }
                }
                if (isShow3 == true && isShow == false) {
                    // Second group, when chart3 is on screen and chart is not: chart3 takes
                    // chart's place beside chart1 and chart2 and is aligned to chart2's start. The
                    // three ifs are independent, so when more than one matches, a later branch
                    // replaces listeners set by an earlier one. When none matches, the previous
                    // links stay in place.
                    chart3.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float moveX, float lastMoveX) {
                            chart1.moveX(moveX, lastMoveX);
                            chart2.moveX(moveX, lastMoveX);
                        }
                    });
                    chart1.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float moveX, float lastMoveX) {
                            chart3.moveX(moveX, lastMoveX);
                            chart2.moveX(moveX, lastMoveX);
                        }
                    });
                    chart2.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float moveX, float lastMoveX) {
                            chart1.moveX(moveX, lastMoveX);
                            chart3.moveX(moveX, lastMoveX);
                        }
                    });
                    if (chart3.getPositionStart() != chart2.getPositionStart()) {
                        chart3.setPositionStart(chart2.getPositionStart());
                    }
                    if (chart1.getPositionStart() != chart2.getPositionStart()) {
                        chart1.setPositionStart(chart2.getPositionStart());
                    }
                }
                if (isShow4 == true && isShow1 == false) {
                    // Third group, when chart4 is on screen and chart1 is not: chart3, chart4 and
                    // chart2 follow each other, and chart3 and chart4 are aligned to chart2. A
                    // chart left out of this group keeps whatever listener it last received.
                    chart3.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float moveX, float lastMoveX) {
                            chart4.moveX(moveX, lastMoveX);
                            chart2.moveX(moveX, lastMoveX);
                        }
                    });
                    chart4.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float moveX, float lastMoveX) {
                            chart3.moveX(moveX, lastMoveX);
                            chart2.moveX(moveX, lastMoveX);
                        }
                    });
                    chart2.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float moveX, float lastMoveX) {
                            chart4.moveX(moveX, lastMoveX);
                            chart3.moveX(moveX, lastMoveX);
                        }
                    });
                    if (chart3.getPositionStart() != chart2.getPositionStart()) {
                        chart3.setPositionStart(chart2.getPositionStart());
                    }
                    if (chart4.getPositionStart() != chart2.getPositionStart()) {
                        chart4.setPositionStart(chart2.getPositionStart());
                    }
                }
            }
        });
    }
}
