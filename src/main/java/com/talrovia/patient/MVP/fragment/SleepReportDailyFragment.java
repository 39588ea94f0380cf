/*
 * Draws the daily sleep charts of the sleep report: five line charts, each beside its own Y-axis
 * label view, filled from the activity-scoped SleepReport4ViewModel when the view is built.
 * initView calls initData, which fills the charts and sets up their horizontal linkage, or shows
 * the no-data view when there is no chart data. Dragging one chart forwards the move to two others
 * through onMoveXListener callbacks. As the page scrolls vertically, the scroll listener picks
 * again which three charts are linked and snaps their start positions to chart2's. chart2 is in
 * every linked group, so it is the common reference.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.SleepReport4Activity;
import com.talrovia.patient.MVP.model.SleepReport4Model;
import com.talrovia.patient.MVP.viewmodel.SleepReport4ViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.DotModel;
import com.talrovia.patient.view.Version4NoDataView;
import com.talrovia.patient.view.chart.LineChart;
import com.talrovia.patient.view.chart.NewLineChartAxisXY;
import com.talrovia.patient.view.scrollview.WebViewScrollview;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠报告   每日睡眠状况
 */

public class SleepReportDailyFragment extends BaseFragment {


    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.chart_y)
    NewLineChartAxisXY chartY;
    @BindView(R.id.chart1)
    LineChart chart1;
    @BindView(R.id.chart_y1)
    NewLineChartAxisXY chartY1;
    @BindView(R.id.chart2)
    LineChart chart2;
    @BindView(R.id.chart_y2)
    NewLineChartAxisXY chartY2;
    @BindView(R.id.chart3)
    LineChart chart3;
    @BindView(R.id.chart4)
    LineChart chart4;
    @BindView(R.id.chart_y4)
    NewLineChartAxisXY chartY4;
    @BindView(R.id.chart_y3)
    NewLineChartAxisXY chartY3;
    @BindView(R.id.report_scroll)
    WebViewScrollview reportScroll;
    @BindView(R.id.sleep_report_no_data)
    Version4NoDataView version4NoDataView;

    /**
     * Host activity, which scopes the shared view model. It is set in onAttach.
     */
    private SleepReport4Activity activity;
    /**
     * Visibility flags for chart to chart4, recalculated on every vertical scroll. The initial
     * values match the first group linked in initChartViews: chart, chart1 and chart2.
     */
    private boolean isShow = true;
    private boolean isShow1 = true;
    private boolean isShow2 = true;
    private boolean isShow3 = false;
    private boolean isShow4 = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        activity = (SleepReport4Activity) context;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_report_daily;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        setMyTitle("睡眠报告");
        initData();

    }

    private void initData() {

        // getValue reads the LiveData once, so a value posted later is not drawn.
        SleepReport4Model data = ViewModelProviders.of(activity).get(SleepReport4ViewModel.class).getData().getValue();
        // Only a null model or a null charts part leads to the no-data view. Empty lists still go
        // through setChartData, and the charts are then left with no move listeners only on the
        // no-data path.
        if (data != null && data.charts != null) {
            setChartData(data);
            initChartViews();
        } else {
            reportScroll.setVisibility(View.GONE);
            version4NoDataView.setVisibility(View.VISIBLE);
        }
    }

    public void setChartData(SleepReport4Model data) {
        // Seven labels from 35 to 95 in steps of 10 (35, 45, ..., 95), the same span as chart's
        // axis range set below.
        List<String> temperatureY = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            temperatureY.add(35 + i * 10 + "");
        }
        // Labels 3 to 9, one per step, matching chart1's range of 3 to 9.
        List<String> breathRateY = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            breathRateY.add(3 + i + "");
        }
        // Labels 5, 15, ..., 65, matching chart2's range of 5 to 65.
        List<String> heartRateY = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            heartRateY.add(5 + i * 10 + "");
        }

        // Labels 0 to 5, matching chart3's six steps from 0 to 5.
        List<String> posY = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            posY.add(i + "");
        }

        // Three text labels, one for each value in chart4's range of 0 to 2.
        List<String> sleepQualityY = new ArrayList<>();
        sleepQualityY.add("好");
        sleepQualityY.add("一般");
        sleepQualityY.add("差");


        // Each entry's value string becomes a point, and Float.parseFloat throws
        // NumberFormatException on non-numeric text and NullPointerException on null. A symbol of
        // diary_icon_01, 02 or 03 makes the point type 2 with an icon. Any other symbol keeps the
        // DotModel defaults, and a null symbol throws NullPointerException in the switch.
        List<DotModel> dotModels = new ArrayList<>();
        for (int i = 0; i < data.charts.d.size(); i++) {
            DotModel dotModel = new DotModel(Float.parseFloat(data.charts.d.get(i).value));
            switch (data.charts.d.get(i).symbol) {
                case "diary_icon_01":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_medicine);
                    break;
                case "diary_icon_02":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_line);
                    break;
                case "diary_icon_03":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_error);
                    break;
            }
            dotModels.add(dotModel);
        }

        // The c list is converted the same way as above, and these points go to chart1.
        List<DotModel> sleepQuality = new ArrayList<>();
        for (int i = 0; i < data.charts.c.size(); i++) {
            DotModel dotModel = new DotModel(Float.parseFloat(data.charts.c.get(i).value));
            switch (data.charts.c.get(i).symbol) {
                case "diary_icon_01":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_medicine);
                    break;
                case "diary_icon_02":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_line);
                    break;
                case "diary_icon_03":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_error);
                    break;
            }
            sleepQuality.add(dotModel);
        }

        List<DotModel> breatheRate = new ArrayList<>();
        // Builds two series from b and h by the same index. h needs at least as many entries as b,
        // or get throws IndexOutOfBoundsException, and any extra h entries are ignored. Symbols
        // are not read for these points.
        List<DotModel> breatheRateNo = new ArrayList<>();
        for (int i = 0; i < data.charts.b.size(); i++) {
            DotModel dotModel = new DotModel(Float.parseFloat(data.charts.b.get(i).value));
            DotModel dotModel1 = new DotModel(Float.parseFloat(data.charts.h.get(i).value));
            breatheRateNo.add(dotModel1);
            breatheRate.add(dotModel);
        }
        // The e list is converted as above and ends up on chart3.
        List<DotModel> heartRate = new ArrayList<>();
        for (int i = 0; i < data.charts.e.size(); i++) {
            DotModel dotModel = new DotModel(Float.parseFloat(data.charts.e.get(i).value));
            switch (data.charts.e.get(i).symbol) {
                case "diary_icon_01":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_medicine);
                    break;
                case "diary_icon_02":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_line);
                    break;
                case "diary_icon_03":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_error);
                    break;
            }
            heartRate.add(dotModel);
        }

        // The a list is converted as above and ends up on chart4.
        List<DotModel> pos = new ArrayList<>();
        for (int i = 0; i < data.charts.a.size(); i++) {
            DotModel dotModel = new DotModel(Float.parseFloat(data.charts.a.get(i).value));
            switch (data.charts.a.get(i).symbol) {
                case "diary_icon_01":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_medicine);
                    break;
                case "diary_icon_02":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_line);
                    break;
                case "diary_icon_03":
                    dotModel.setPointType(2);
                    dotModel.setPointImage(R.drawable.sleep_report4_error);
                    break;

            }
            pos.add(dotModel);
        }
        // Each label view gets as many labels as the YCount of its chart: 7, 7, 7, 6 and 3.
        chartY.setLable(temperatureY);
        chartY1.setLable(breathRateY);
        chartY2.setLable(heartRateY);
        chartY3.setLable(posY);
        chartY4.setLable(sleepQualityY);


        chart.setYCount(7);
        chart.setAxisMaxY(95);
        chart.setAxisMinY(35);
        chart.setXLabels(data.x);
        chart.setPoints(dotModels);


        chart1.setYCount(7);
        chart1.setAxisMaxY(9);
        chart1.setAxisMinY(3);
        chart1.setXLabels(data.x);
        chart1.setPoints(sleepQuality);


        chart2.setYCount(7);
        chart2.setAxisMaxY(65);
        chart2.setAxisMinY(5);
        chart2.setXLabels(data.x);
        chart2.setPoints(breatheRate);
        // Only chart2 takes a second series, the points built from h.
        chart2.setSecondPoints(breatheRateNo);


        chart3.setYCount(6);
        chart3.setAxisMaxY(5);
        chart3.setAxisMinY(0);
        chart3.setXLabels(data.x);
        chart3.setPoints(heartRate);


        chart4.setYCount(3);
        chart4.setAxisMaxY(2);
        chart4.setAxisMinY(0);
        chart4.setXLabels(data.x);
        chart4.setPoints(pos);

        reportScroll.setVisibility(View.VISIBLE);
        // Handler() uses the calling thread's Looper, here the UI thread, so scrollEnd runs there
        // 300 ms later, after the charts have had time to lay out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each chart scrolls to its end on its own. Their start positions are snapped
                // together only later, by the scroll listener.
                chart.scrollEnd();
                chart1.scrollEnd();
                chart2.scrollEnd();
                chart3.scrollEnd();
                chart4.scrollEnd();

            }
        }, 300);

    }

    /**
     * Starting linkage: dragging chart, chart1 or chart2 passes the same x and dis to the other
     * two, so the three move together. chart3 and chart4 get no listener until the page scrolls
     * far enough for the scroll listener to link them.
     */
    public void initChartViews() {
        chart.setOnMoveXListener(new LineChart.onMoveXListener() {
            @Override
            public void onMoveX(float x, float dis) {
                chart1.moveX(x, dis);
                chart2.moveX(x, dis);

            }
        });

        chart1.setOnMoveXListener(new LineChart.onMoveXListener() {
            @Override
            public void onMoveX(float x, float dis) {
                chart.moveX(x, dis);
                chart2.moveX(x, dis);


            }
        });
        chart2.setOnMoveXListener(new LineChart.onMoveXListener() {
            @Override
            public void onMoveX(float x, float dis) {
                chart1.moveX(x, dis);
                chart.moveX(x, dis);


            }
        });


        // On every vertical scroll, checks which charts are at least partly on screen and relinks
        // them so the visible ones follow each other. The three cases are checked in turn, and
        // when more than one holds, the later case's listeners are set last.
        reportScroll.setOnScrollChangedListener(new WebViewScrollview.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                Rect hitRect = new Rect();
                reportScroll.getHitRect(hitRect);
                // getLocalVisibleRect writes into hitRect and returns whether any part of the
                // chart is visible, so each call overwrites hitRect for the next.
                isShow = chart.getLocalVisibleRect(hitRect);
                isShow1 = chart1.getLocalVisibleRect(hitRect);
                isShow2 = chart2.getLocalVisibleRect(hitRect);
                isShow3 = chart3.getLocalVisibleRect(hitRect);
                isShow4 = chart4.getLocalVisibleRect(hitRect);

                // Chart visible and chart3 not: chart, chart1 and chart2 are linked, and chart and
                // chart1 jump to chart2's start position, which removes drift left by the other
                // groups.
                if (isShow && !isShow3) {
                    chart.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float x, float dis) {
                            chart1.moveX(x, dis);
                            chart2.moveX(x, dis);

                        }
                    });

                    chart1.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float x, float dis) {
                            chart.moveX(x, dis);
                            chart2.moveX(x, dis);


                        }
                    });
                    chart2.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float x, float dis) {
                            chart1.moveX(x, dis);
                            chart.moveX(x, dis);


                        }
                    });

                    if (chart.getPositionStart() != chart2.getPositionStart()) {
                        chart.setPositionStart(chart2.getPositionStart());

                    }

                    if (chart1.getPositionStart() != chart2.getPositionStart()) {
                        chart1.setPositionStart(chart2.getPositionStart());

                    }
                }

                // chart3 visible and chart not: chart3 takes chart's place beside chart1 and
                // chart2. chart's own listener is not replaced, so dragging chart still moves
                // chart1 and chart2.
                if (isShow3 && !isShow) {
                    chart3.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float x, float dis) {
                            chart1.moveX(x, dis);
                            chart2.moveX(x, dis);

                        }
                    });

                    chart1.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float x, float dis) {
                            chart3.moveX(x, dis);
                            chart2.moveX(x, dis);


                        }
                    });
                    chart2.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float x, float dis) {
                            chart1.moveX(x, dis);
                            chart3.moveX(x, dis);


                        }
                    });

                    if (chart3.getPositionStart() != chart2.getPositionStart()) {
                        chart3.setPositionStart(chart2.getPositionStart());

                    }

                    if (chart1.getPositionStart() != chart2.getPositionStart()) {
                        chart1.setPositionStart(chart2.getPositionStart());

                    }
                }

                // chart4 visible and chart1 not: the group becomes chart2, chart3 and chart4.
                // chart1's listener is not replaced here, so it keeps moving whichever charts the
                // last case that set it chose.
                if (isShow4 && !isShow1) {
                    chart3.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float x, float dis) {
                            chart4.moveX(x, dis);
                            chart2.moveX(x, dis);

                        }
                    });

                    chart4.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float x, float dis) {
                            chart3.moveX(x, dis);
                            chart2.moveX(x, dis);


                        }
                    });
                    chart2.setOnMoveXListener(new LineChart.onMoveXListener() {
                        @Override
                        public void onMoveX(float x, float dis) {
                            chart4.moveX(x, dis);
                            chart3.moveX(x, dis);


                        }
                    });
                    // chart2 stays the reference here as well, so each group lines up on the same
                    // start position.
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
