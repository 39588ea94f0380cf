/*
 * Shows one day of mattress readings. newInstance stores the device type, equipment and date in
 * the arguments, and initView reads them back to build a MatDataFragmentViewModel through its
 * Factory, then observes that view model's Result live data. A loading result shows the progress
 * dialog. Any other result dismisses the dialog and then either fills the page through showData or
 * shows the empty view. showData writes the graph's durations and counts through minutes and text,
 * then works out the average, highest and lowest heart rate from hrdata and draws the rates on the
 * LineChart.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talrovia.patient.MVP.model.SleepChartModel;
import com.talrovia.patient.MVP.viewmodel.MatDataFragmentViewModel;
import com.talrovia.patient.MVP.viewmodel.Result;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.DotModel;
import com.talrovia.patient.view.chart.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a mattress's data (Sleepdiary device graph): sleep, deep and light sleep, time in bed,
 * turns, times out of bed, and the night's heart rate.
 */
public class MatDataFragment extends BaseFragment {
    /**
     * Looked up once in initView and written only by showData, so they are null until initView has
     * run.
     */
    private TextView tvSleep;
    private TextView tvDeep;
    private TextView tvLight;
    private TextView tvOnBed;
    private TextView tvTurn;
    private TextView tvLeaveBed;
    private TextView tvHeartRate;
    private LineChart heartRateChart;

    /**
     * The three keys must match the ones initView reads back. A null value is stored as given and
     * passed on to the Factory.
     */
    public static MatDataFragment newInstance(String deviceType, String equipment, String date) {
        MatDataFragment fragment = new MatDataFragment();
        Bundle args = new Bundle();
        args.putString("devicetype", deviceType);
        args.putString("equipment", equipment);
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_mat_data;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        tvSleep = view.findViewById(R.id.tv_mat_sleep);
        tvDeep = view.findViewById(R.id.tv_mat_deep);
        tvLight = view.findViewById(R.id.tv_mat_light);
        tvOnBed = view.findViewById(R.id.tv_mat_on_bed);
        tvTurn = view.findViewById(R.id.tv_mat_turn);
        tvLeaveBed = view.findViewById(R.id.tv_mat_leave_bed);
        tvHeartRate = view.findViewById(R.id.tv_mat_heart_rate);
        heartRateChart = view.findViewById(R.id.mat_heart_rate_chart);
        Bundle args = getArguments();
        // Scoping the view model to this fragment with the Factory means the same instance, and
        // its last Result, is reused while the fragment lives.
        MatDataFragmentViewModel viewModel = ViewModelProviders.of(this, new MatDataFragmentViewModel.Factory(
                args.getString("devicetype"), args.getString("equipment"), args.getString("date")))
                .get(MatDataFragmentViewModel.class);
        viewModel.getLiveData().observe(this, new Observer<Result<SleepChartModel>>() {
            @Override
            public void onChanged(Result<SleepChartModel> result) {
                if (result.status == Status.LOADING) {
                    showProgressDialog();
                    return;
                }
                dismissProgressDialog();
                // A successful result with a null value is treated the same as a failure: it shows
                // the empty view.
                if (result.status == Status.SUCCESS && result.value != null) {
                    showData(result.value);
                } else {
                    showNoDateView();
                }
            }
        });
    }

    /**
     * Empty because this fragment sends no request of its own. Its data arrives only through the
     * live data observed in initView.
     */
    @Override
    protected void initHttpData() {

    }

    private void showData(SleepChartModel model) {
        // When graph is null, the six text views keep whatever they showed before, but the heart
        // rate part below still runs.
        if (model.graph != null) {
            tvSleep.setText(minutes(model.graph.sleepminutes) + "（" + text(model.graph.sleeptimespan) + "）");
            tvDeep.setText(minutes(model.graph.deepminutes));
            tvLight.setText(minutes(model.graph.lightminutes));
            tvOnBed.setText(minutes(model.graph.onbedminutes));
            tvTurn.setText(text(model.graph.truntimes) + "次");
            tvLeaveBed.setText(text(model.graph.leavebedtimes) + "次");
        }
        // Returning here guarantees that the loop below sees at least one rate. That keeps the
        // division by rates.size() from ever being by zero, and it means max and min are always
        // replaced by real values.
        if (model.hrdata == null || model.hrdata.getDataAsInt().isEmpty()) {
            tvHeartRate.setText("--");
            return;
        }
        List<Integer> rates = model.hrdata.getDataAsInt();
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE, sum = 0;
        List<DotModel> points = new ArrayList<>();
        for (int rate : rates) {
            max = Math.max(max, rate);
            min = Math.min(min, rate);
            sum += rate;
            points.add(new DotModel(rate));
        }
        // The average uses integer division and rounds down. For example, rates 60 and 61 give sum
        // 121, and 121 / 2 is 60.
        tvHeartRate.setText("平均" + sum / rates.size() + " 最高" + max + " 最低" + min + "（次/分）");
        heartRateChart.setYCount(5);
        // The axis is padded by 10 on each side, and the bottom is floored at 0. For example, min
        // 48 and max 92 give an axis from 38 to 102, while min 5 gives a bottom of 0, not -5.
        heartRateChart.setAxisMaxY(max + 10);
        heartRateChart.setAxisMinY(Math.max(0, min - 10));
        heartRateChart.setXLabels(model.hrdata.xAxis);
        heartRateChart.setPoints(points);
    }

    private String text(String value) {
        // Both null and empty become the placeholder "--", so every field shows something.
        return value == null || value.isEmpty() ? "--" : value;
    }

    /**
     * 450 minutes show as "7小时30分".
     */
    private String minutes(String value) {
        // Integer.parseInt throws NumberFormatException for null and empty as well as for
        // non-digits. A missing value therefore falls back to text and shows "--", and non-numeric
        // text is shown unchanged.
        try {
            int total = Integer.parseInt(value);
            return total / 60 + "小时" + total % 60 + "分";
        } catch (NumberFormatException e) {
            return text(value);
        }
    }
}
