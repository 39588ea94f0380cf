/*
 * Shows one sleep-evaluation bar chart. initData reads the evaid argument and observes
 * ChartFragmentViewModel, and initHttpData asks that view model to fetch data for the evaid. Each
 * non-null SleepGraphModel it publishes fills the Y-axis labels, title and description, and its
 * lists are zipped into BarChartModel rows. The horizontal bar list is then built in a task posted
 * to the list view, with the tallest bar scaled from the Y-axis height by a minute value parsed
 * from the description. Tapping a bar makes it the only selected one and opens
 * SleepEvaGraphDataActivity for its x value.
 */
package com.talrovia.patient.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.MVP.viewmodel.ChartFragmentViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.SleepEvaGraphDataActivity;
import com.talrovia.patient.adapter.recyclerview.BarChartAdapter;
import com.talrovia.patient.model.BarChartModel;
import com.talrovia.patient.model.SleepGraphModel;
import com.talrovia.patient.view.chart.BarChartAxisXY;
import com.talrovia.patient.view.chart.LineChart;
import com.talrovia.patient.view.scrollview.MyScrollview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 显示统计图表的Fragment
 */
public class ChartFragment extends BaseFragment {
    private static final String TAG = ChartFragment.class.getSimpleName();
    @BindView(R.id.lineCharAxisY)
    BarChartAxisXY lineCharAxisY;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_chart_title)
    TextView tv_chart_title;
    @BindView(R.id.chart_rcy)
    RecyclerView chatRcy;

    /**
     * Evaluation id read from the fragment arguments; sent with the data request and passed on
     * when a bar is tapped.
     */
    private String evaid;
    private ChartFragmentViewModel viewModel;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initData();

    }

    private void initData() {
        // Throws if the fragment was created without an arguments bundle; a missing key leaves
        // evaid null, which is then sent as is.
        evaid = getArguments().getString("evaid");
        viewModel = ViewModelProviders.of(this).get(ChartFragmentViewModel.class);
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed;
        // null values are ignored.
        viewModel.getData().observe(this, new Observer<SleepGraphModel>() {
            @Override
            public void onChanged(SleepGraphModel model) {
                if (model != null) {
                    handleAllData(model);
                }
            }
        });
    }

    private void handleAllData(SleepGraphModel model) {
        //Y轴显示
        List<String> y = model.getY();
        List<String> data = model.getData();
        List<String> nameList = new ArrayList<>();
        // The axis view gets a copy, while y itself is kept for reading the axis top in the posted
        // task.
        nameList.addAll(y);
        lineCharAxisY.setLable(nameList);

        //底部描述的数据
        String content = model.getContent();
        tv_desc.setText(content);
        tv_chart_title.setText(model.getTitle());

        List<String> xList = model.getX();
        List<BarChartModel> barChartModels = new ArrayList<>();
        List<String> x1List = model.getX1();
        // Zips x, data and x1 by index; data and x1 must hold at least as many entries as x, or
        // get throws IndexOutOfBoundsException.
        for (int i = 0; i < xList.size(); i++) {
            String x = xList.get(i);
            String dataValue = data.get(i);
            String x1 = x1List.get(i);
            //item数据
            BarChartModel barChartModel = new BarChartModel(x, dataValue, x1);
            barChartModels.add(barChartModel);
        }
        // Posted to the list view so the work runs after the current UI message; the axis height
        // it reads comes from lineCharAxisY at that later point.
        chatRcy.post(new Runnable() {
            @Override
            public void run() {
                // The last Y label is taken as the axis top, so y must be non-empty and that label
                // numeric, or this throws.
                float axisMaxY = Float.parseFloat(y.get(y.size() - 1));
                float maxY = parseMaxY(content, axisMaxY);
                initChartRecyclerView(barChartModels, maxY, axisMaxY);
            }
        });

    }

    private void initChartRecyclerView(final List<BarChartModel> models, final float maxY, final float axisMaxY) {
        // Example: Y-axis height 400, maxY 45 and axisMaxY 60 give a tallest bar of
        // (int)(400*45/60) = 300. The value is passed directly and through BigBarHeightSource,
        // which recomputes it from the current axis height on each call.
        Log.d(TAG, "maxY " + maxY + " axisMaxY " + axisMaxY + ", bigHeight " + lineCharAxisY.getYAxisHeight() * maxY / axisMaxY + ", linechartH " + lineCharAxisY.getYAxisHeight());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.HORIZONTAL, false);
        chatRcy.setLayoutManager(linearLayoutManager);
        BarChartAdapter barChartAdapter = new BarChartAdapter(models, getFragmentContext(),maxY, (int)(lineCharAxisY.getYAxisHeight()*maxY/axisMaxY), new BarChartAdapter.BigBarHeightSource() {
            @Override
            public int getBigBarHeight() {
                return (int)(lineCharAxisY.getYAxisHeight()*maxY/axisMaxY);
            }
        });
        chatRcy.setAdapter(barChartAdapter);
        // Starts scrolled to the last bar.
        chatRcy.scrollToPosition(models.size() - 1);
        barChartAdapter.setOnItemClickListener(new BarChartAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                //初始全清false
                for (int i = 0; i < models.size(); i++) {
                    models.get(i).isSelect = false;
                }
                models.get(pos).isSelect = true;
                barChartAdapter.notifyDataSetChanged();
                String x = models.get(pos).x;
                SleepEvaGraphDataActivity.start(getContext(), evaid, x);
            }
        });
    }

    @Override
    protected void initHttpData() {
        viewModel.requestData(evaid);

    }

    private float parseMaxY(String content,float maxY) {
        // Drops the first two characters of content and parses what comes before the first 分; a
        // remainder of "45分" gives 45. A result of zero or less, a missing 分, content that is null
        // or too short, or text that isn't a float all fall back to maxY.
        float maxVal=0;
        try {
            //跳过前两个字符
            String substring = content.substring(2);
            String minuteStr = substring.substring(0,substring.indexOf("分"));
            maxVal = Float.parseFloat(minuteStr);
            if (maxVal <= 0) {
                return maxY;
            }
            return maxVal;
        } catch (Exception e) {
        }
        // Reached only after an exception thrown before maxVal is assigned, so maxVal is still 0
        // and maxY is returned.
        return maxVal > 0 ? maxVal : maxY;
    }

    /**
     * 格式化日期
     */
    private String getFormatDate(String dateStr) {
        // Parses a full "yyyy-MM-dd HH:mm:ss" timestamp and rewrites it as "MM/dd", both in the
        // default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd");
        return simpleDateFormat1.format(date);
    }

    /**
     * 没有空格的中文显示日期
     */
    private String getCDate(String dateStr) {
        // Same parse as getFormatDate, but the output puts 月 after the month and 日 after the day,
        // with no spaces.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日");
        return simpleDateFormat1.format(date);
    }

    /**
     * 解决ScrollView 拦截LineView触摸事件
     */
    private void solveViewConflict(final MyScrollview scrollView, LineChart lineChart) {
        // Any action other than ACTION_UP, including ACTION_CANCEL, keeps the scroll view from
        // intercepting, so a drag on the chart isn't taken over by scrolling. Returning false
        // leaves the chart's own touch handling in place.
        lineChart.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                        return false;
                    }
                }
        );
    }

}
