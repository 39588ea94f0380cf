/*
 * Fetches one evaluation's chart data and shows it as a grid of scoring standards above a
 * horizontally scrolling bar chart with a labelled Y axis. initView reads the "evaid" argument and
 * calls initHttpData, which parses the raw response text field by field. Standards fill the shared
 * chartScoreModels list. The x-axis, hidden, y and point arrays are combined index by index into
 * bar models. Tapping a bar opens a web view for the same evaid and that bar's x label.
 */
package com.talrovia.patient.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.SleepChartWebViewActivity;
import com.talrovia.patient.adapter.recyclerview.BarChartNewAdapter;
import com.talrovia.patient.adapter.recyclerview.SleepChartScoreAdapter;
import com.talrovia.patient.model.BarChartModel;
import com.talrovia.patient.model.BarChartScoreModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.chart.BarChartAxisXY;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepChartFragment extends BaseFragment {

    @BindView(R.id.score_reciclerview)
    RecyclerView recyclerView;

    @BindView(R.id.lineCharAxisY)
    BarChartAxisXY lineCharAxisY;

    @BindView(R.id.chart_rcy)
    RecyclerView chatRcy;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.subtitle)
    TextView tvSubTitle;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rl_show_bar)
    RelativeLayout rlShowBar;


    /**
     * Evaluation id taken from the arguments; it is sent as the request parameter and forwarded on
     * bar taps.
     */
    private String evaid;

    /**
     * Reused across responses and cleared before each refill, so a reload does not duplicate
     * entries.
     */
    private List<BarChartScoreModel> chartScoreModels = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_chart;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // that holds "evaid".
        evaid = getArguments().getString("evaid");
        initHttpData();
    }

    @Override
    protected void initHttpData() {
        Map<String, String> params = new HashMap<>();
        params.put("evaid", evaid);
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        httpUtils.request("https://api.sleepcare.example:8080/patient/EvaCount/evaData", params, new Callback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSucceed(String http, String code, Object object) {
                // Fields are read from the raw response string http; the parsed object argument is
                // not used.
                String data = JsonUtils.getSinglePara(http, "data");
                String title = JsonUtils.getSinglePara(data, "title");
                String subtitle = JsonUtils.getSinglePara(data, "subtitle");
                // An empty title or subtitle keeps whatever text the layout already shows.
                if (!TextUtils.isEmpty(title))
                    tvTitle.setText(title);
                if (!TextUtils.isEmpty(subtitle))
                    tvSubTitle.setText(subtitle);
                String standards = JsonUtils.getSinglePara(data, "standards");
                // An empty standards array leaves the grid untouched, including any entries from a
                // previous load.
                if (!CommentUtil.isEquals(standards, "[]")) {
                    List<BarChartScoreModel> list1 = JSONObject.parseArray(standards, BarChartScoreModel.class);
                    chartScoreModels.clear();
                    chartScoreModels.addAll(list1);
                    initStandardRcy();
                }
                String xaxis = JsonUtils.getSinglePara(data, "xaxis");
                // An x axis of "[]" swaps the chart area for the no-data layout; anything else is
                // parsed as the chart.
                if (!CommentUtil.isEquals(xaxis, "[]")) {
                    rlShowBar.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);

                    List<String> xaxisList = JSONObject.parseArray(xaxis, String.class);
                    String hidden = JsonUtils.getSinglePara(data, "hiddendata");
                    List<String> hiddenList = JSONObject.parseArray(hidden, String.class);
                    String yaxis = JsonUtils.getSinglePara(data, "yaxis");
                    List<String> yaxisList = JSONObject.parseArray(yaxis, String.class);
                    String pointdata = JsonUtils.getSinglePara(data, "pointsdata");
                    List<String> pointdatalist = JSONObject.parseArray(pointdata, String.class);

                    List<String> lableList = new ArrayList<>();
                    // The Y labels are copied into a new list before being handed to the axis
                    // view.
                    lableList.addAll(yaxisList);
                    lineCharAxisY.setLable(lableList);

                    List<BarChartModel> barChartModels = new ArrayList<>();
                    // hiddenList sets the bar count, so pointsdata and xaxis need at least as many
                    // entries. For example, hidden ["3","7"], points ["p1","p2"] and xaxis
                    // ["a","b"] give bars (3,p1,a) and (7,p2,b).
                    for (int i = 0; i < hiddenList.size(); i++) {
                        String height = hiddenList.get(i);
                        String point = pointdatalist.get(i);
                        String xaxi = xaxisList.get(i);
                        BarChartModel model = new BarChartModel(height , point , xaxi);
                        barChartModels.add(model);
                    }
                    // Both values come from the last Y label, so yaxis must be non-empty and
                    // numeric. For example, yaxis ["0","5","10"] gives 10 and 10, which makes the
                    // ratio used for the tallest bar 1.
                    float bigHeightbig = Float.parseFloat(yaxisList.get(yaxisList.size() - 1));
                    float bigHeight = Float.parseFloat(yaxisList.get(yaxisList.size() - 1));
                    initChartRecyclerView(barChartModels, bigHeight, bigHeightbig);
                } else {
                    rlShowBar.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    /**
     * 初始化评分标准列表
     */
    private void initStandardRcy() {
        System.out.println("initStandardRcy size===" + chartScoreModels.size());
        // Uses two columns. The adapter receives the chartScoreModels list itself.
        GridLayoutManager manager = new GridLayoutManager(getFragmentContext(), 2);
        recyclerView.setLayoutManager(manager);
        SleepChartScoreAdapter adapter = new SleepChartScoreAdapter(chartScoreModels, getFragmentContext());
        recyclerView.setAdapter(adapter);
    }

    private void initChartRecyclerView(final List<BarChartModel> chartModels, final float maxY, final float bigHeight) {
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.HORIZONTAL, false);
        chatRcy.setLayoutManager(manager);
        // Tallest-bar height in pixels is the axis height times maxY/bigHeight, truncated to int:
        // a 600 px axis with 10 and 10 gives 600. The same formula is passed now as a value, and
        // also as a callback that re-reads getYAxisHeight whenever the adapter asks.
        BarChartNewAdapter newAdapter = new BarChartNewAdapter(chartModels, chatRcy, getFragmentContext(), maxY, (int) (lineCharAxisY.getYAxisHeight() * maxY / bigHeight), new BarChartNewAdapter.BigBarHeightSource() {
            @Override
            public int getBigBarHeight() {
                return (int) (lineCharAxisY.getYAxisHeight() * maxY / bigHeight);
            }
        });
        chatRcy.setAdapter(newAdapter);
        // Starts the chart scrolled to its last bar.
        chatRcy.scrollToPosition(chartModels.size() - 1);
        newAdapter.setOnItemClickListener(new BarChartNewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getFragmentContext(), SleepChartWebViewActivity.class);
                // The web view receives the evaluation id plus the tapped bar's x label as the
                // evaluation time.
                intent.putExtra("webview_evaid", evaid);
                intent.putExtra("webview_evatime", chartModels.get(position).x);
                startActivity(intent);
            }
        });
    }
}
