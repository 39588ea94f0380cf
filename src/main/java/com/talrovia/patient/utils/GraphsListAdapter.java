/*
 * Adapts a list of GraphBean report items to list rows: one row per bean plus a final row whose
 * button opens EditGraphViewOrderActivity from the host fragment with request code 1011. Each data
 * row shows the bean's icon, name and range text, and the sleep-time bean uses a two-value layout
 * filled from its secondeBean. Only the row at the selected index gets a LineGraphView from
 * createLineGraph. That chart's axes and labels depend on the bean's icon resource and on whether
 * the adapter shows a week or a month. getVerLabels builds the vertical labels for the time-of-day
 * and numeric charts.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.utils.reportUtils.DensityUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.GraphBean;
import com.talrovia.patient.interfs.GraphViewSeries;
import com.talrovia.patient.interfs.GraphViewStyle;
import com.talrovia.patient.view.reportview.LineGraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphsListAdapter extends BaseAdapter {

    private List<GraphBean> datas;
    private Context context;
    private LayoutInflater infter;
    /**
     * Position of the row whose chart is drawn; it starts at the first row, and as a byte it
     * cannot hold positions above 127.
     */
    private byte selelctIndex = 0;
    private Fragment frag;
    /**
     * Chooses weekly axes with weekday labels over monthly ones, and is forwarded to the order
     * editor as the "isWeek" extra.
     */
    private boolean isWeek;

    public GraphsListAdapter(List<GraphBean> datas, Context context, Fragment frag, boolean isWeek) {
        this.datas = datas;
        this.context = context;
        this.infter = LayoutInflater.from(context);
        this.frag = frag;
        this.isWeek = isWeek;
    }

    /**
     * Builds the chart for one row: the bean's data as a line with dots (color -1 is opaque white
     * as an ARGB int), an x range chosen by isWeek, and a y range, label count and labels picked
     * by the bean's icon resource.
     */
    private LineGraphView createLineGraph(final GraphBean bean, boolean isClick) {
        LineGraphView graph = new LineGraphView(context, "", isClick);
        graph.HorizontalLableShowTop = true;
        graph.addSeries(new GraphViewSeries("",
                new GraphViewSeries.GraphViewSeriesStyle(-1, 2), bean.datas));
        // Month view spans x 1 to 30; week view spans -1 to 8, leaving room on both sides of the
        // seven day positions.
        if (!isWeek) {
            graph.setViewPort(1, 30);
        } else {
            graph.setViewPort(-1, 8);
        }
        graph.setDrawDataPoints(true);
        graph.setDataPointsRadius(DensityUtil.dip2px(context, 3));
        GraphViewStyle style = graph.getGraphViewStyle();
        style.setLegendBorder(DensityUtil.dip2px(context, 12));
        List<String> disWeeks = new ArrayList<>();
        disWeeks.clear();
        if (!isWeek) {
            style.setNumHorizontalLabels(7);
        } else {
            disWeeks.add("");
            disWeeks.add("");
            // Inserting at index 1 puts the weekday names between the two blank padding labels, so
            // with seven names the array has the nine entries set below.
            disWeeks.addAll(1, Arrays.asList(context.getResources().getStringArray(R.array.arr_week)));
            graph.setHorizontalLabels(disWeeks.toArray(new String[disWeeks.size()]));
            style.setNumHorizontalLabels(9);
        }

        style.setHorizontalLabelsColor(Color.parseColor("#4D7388"));
        style.setVerticalLabelsColor(context.getResources().getColor(R.color.white_50));
        style.setVerticalLabelsAlign(Paint.Align.CENTER);
        style.setVerticalLabelsWidth(DensityUtil.dip2px(context, 30));
        switch (bean.iconRes) {
            case R.drawable.icon_chart_sleeptime:
                style.setNumVerticalLabels(6);
                // bean.max is divided by 60 with integer division and raised by one, e.g. 450
                // gives 8, before being rounded to a 5-step maximum; a second line is drawn from
                // secondeBean's data.
                graph.setMinMaxY(0, SleepUtil.getGraphMaxValue(0, bean.max / 60 + 1, 5));
                graph.addSeries(new GraphViewSeries("",
                        new GraphViewSeries.GraphViewSeriesStyle(context
                                .getResources().getColor(R.color.graph_right_label_color),
                                2), bean.secondeBean.datas));

                break;
            case R.drawable.icon_chart_fallsleep:
                style.setNumVerticalLabels(4);
                // Plain numeric labels from bean.min up to the rounded maximum, in three steps.
                int fuc = SleepUtil.getGraphMaxValue(bean.min, bean.max, 3);
                graph.setMinMaxY(bean.min, fuc);
                graph.setVerticalLabels(getVerLabels(bean.min, fuc, 3, false));
                break;
            case R.drawable.icon_chart_bedtime:
            case R.drawable.icon_chart_getup:
                style.setNumVerticalLabels(5);
                int f = SleepUtil.getGraphMaxValue(bean.min, bean.max, 4);
                graph.setMinMaxY(bean.min, f);
                // Time-of-day labels wrap through 24, so a range like 22 to 30 reads 22, 00, 02,
                // 04, 06 from bottom to top.
                graph.setVerticalLabels(getVerLabels(bean.min, f, 4, true));
                break;
            case R.drawable.heart_w2x:
            case R.drawable.icon_chart_heartbeat:
                style.setNumVerticalLabels(4);
                // Fixed 0 to 150 scale; the band from 50 to 100 is passed to setRect with the
                // translucent white_15 color.
                graph.setMinMaxY(0, 150);
                float upH = 50;
                float downH = 100;
                int colorH = context.getResources().getColor(R.color.white_15);
                graph.setRect(upH, downH, colorH);
                break;
            case R.drawable.huxi_whitebg:
            case R.drawable.icon_chart_breath:
                style.setNumVerticalLabels(4);
                // Fixed 0 to 30 scale with the band from 10 to 20 passed to setRect in the same
                // color.
                graph.setMinMaxY(0, 30);
                float up = 10;
                float down = 20;
                int color = context.getResources().getColor(R.color.white_15);
                graph.setRect(up, down, color);
                break;
            case R.drawable.report_icon_chart_score:
                style.setNumVerticalLabels(6);
                graph.setMinMaxY(0, 100);
                break;
            // Any other icon gets a numeric 3-step scale like the fall-asleep chart but with
            // labels wrapped through 24.
            default:
                style.setNumVerticalLabels(4);
                int fuc1 = SleepUtil.getGraphMaxValue(bean.min, bean.max, 3);
                graph.setMinMaxY(bean.min, fuc1);
                graph.setVerticalLabels(getVerLabels(bean.min, fuc1, 3, true));
                break;
        }
        return graph;
    }

    @Override
    public int getCount() {
        // One more than the data size, because the last row holds the edit-order button.
        return datas.size() + 1;
    }

    @Override
    public Object getItem(int pos) {
        // Returns the position itself, not the GraphBean.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    public byte getSelectIndex() {
        return selelctIndex;
    }

    /**
     * Returns size + 1 labels ordered from largest at index 0 to smallest. Example: min 22, max
     * 30, size 4, forDay24 true gives gap 2, values 22, 24, 26, 28, 30 wrapped to 22, 00, 02, 04,
     * 06, stored as {"06", "04", "02", "00", "22"}.
     */
    public String[] getVerLabels(int min, int max, int size, boolean forDay24) {
        String[] labels = new String[size + 1];
        // When the range is narrower than the step count, min is pulled down to max - size so the
        // gap is at least 1: min 5, max 6, size 3 gives labels for 3, 4, 5, 6.
        min = (max - min) < size ? (max - size) : min;
        // Integer division; with min 0, max 10 and size 3 the gap is 3, so the top label is 9, not
        // 10.
        int gap = (max - min) / size;
        for (int i = 0; i < labels.length; i++) {
            int v = i * gap + min;
            if (forDay24) {
                v = v % 24;
            }
            // 从上到下为由大到小
            if (v < 10) {
                labels[labels.length - i - 1] = "0" + String.valueOf(v);
            } else {
                labels[labels.length - i - 1] = String.valueOf(v);
            }
        }
        return labels;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no state from
        // another row is carried over.
        View view = null;
        // The last position is the editor row; the fragment, not the activity, starts the editor
        // so the result comes back to that fragment's onActivityResult with request code 1011.
        if (index == getCount() - 1) {
            view = infter.inflate(R.layout.item_graph_editor, null);
            Button edit = (Button) view.findViewById(R.id.item_graph_editor);
            edit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EditGraphViewOrderActivity.class);
                    intent.putExtra("isWeek", isWeek);
                    frag.startActivityForResult(intent, 1011);
                }
            });
        } else {
            final GraphBean bean = datas.get(index);
            int resRootView;
            // The sleep-time item uses the style 4 layout, which has the second label, range and
            // compare views looked up below.
            if (bean.iconRes != R.drawable.icon_chart_sleeptime) {
                resRootView = R.layout.item_graphview1;
            } else {
                resRootView = R.layout.item_graph_style4;
            }
            view = infter.inflate(resRootView, null);

            final ImageView img = (ImageView) view.findViewById(R.id.item_graph_img);// 图标
            final TextView label = (TextView) view.findViewById(R.id.item_graph_label);//图标下面的名称
            final TextView unitName = (TextView) view.findViewById(R.id.item_graph_unit);
            final TextView nums = (TextView) view.findViewById(R.id.item_graph_range1_1);//显示图标右边的值
            final LinearLayout lay = (LinearLayout) view.findViewById(R.id.item_draw);//曲线图布局
            ImageView imgCompare = (ImageView) view.findViewById(R.id.item_graph_img1);//比较的图片

            // the layout for graph style 4
            final TextView label2;
            final TextView unitName2;
            final TextView nums1;
            final TextView nums2;
            final TextView nums3;
            final ImageView imgCompare2;

            // Second-value views are looked up only when secondeBean exists; otherwise they stay
            // null and only the sleep-time case below touches them.
            if (bean.secondeBean != null) {
                label2 = (TextView) view.findViewById(R.id.item_graph_label2);
                unitName2 = (TextView) view.findViewById(R.id.item_graph_unit2);
                nums2 = (TextView) view.findViewById(R.id.item_graph_range2_1);
                nums1 = (TextView) view.findViewById(R.id.item_graph_range1_2);
                nums3 = (TextView) view.findViewById(R.id.item_graph_range2_2);
                imgCompare2 = (ImageView) view.findViewById(R.id.item_graph_img2);
            } else {
                label2 = null;
                unitName2 = null;
                nums1 = null;
                nums2 = null;
                nums3 = null;
                imgCompare2 = null;
            }

            img.setImageResource(bean.iconRes);
            label.setText(context.getResources().getString(bean.nameLabelRes));
            if (bean.compareIconRes != 0 && !isWeek) {
                imgCompare.setImageResource(bean.compareIconRes);
                imgCompare.setVisibility(View.GONE);
            } else {
                imgCompare.setVisibility(View.GONE);
                if (imgCompare2 != null) {
                    imgCompare2.setVisibility(View.GONE);
                }
            }

            if (bean.unitNameRes == 0) {
                unitName.setVisibility(View.GONE);
            } else {
                unitName.setText(context.getResources().getString(bean.unitNameRes));
                unitName.setVisibility(View.GONE);
            }

            nums.setText(bean.rangeStr);

            switch (bean.iconRes) {
                // Requires a non-null secondeBean and range strings with a colon in them: "7:30"
                // puts "7" in nums and "30" in nums1. A string without a colon throws
                // ArrayIndexOutOfBoundsException at values[1].
                case R.drawable.icon_chart_sleeptime:
                    String[] values = bean.rangeStr.split(":");
                    nums.setText(values[0]);
                    nums1.setText(values[1]);
                    String[] values2 = bean.secondeBean.rangeStr.split(":");
                    nums2.setText(values2[0]);
                    nums3.setText(values2[1]);
                    label2.setText(bean.secondeBean.nameLabelRes);
                    imgCompare2.setImageResource(bean.secondeBean.compareIconRes);
                    imgCompare2.setVisibility(View.GONE);
                    unitName2.setVisibility(View.GONE);
                    break;
                case R.drawable.heart_w2x:
                    unitName.setText(R.string.unit_heart);
                    break;
                case R.drawable.huxi_whitebg:
                    unitName.setText(R.string.unit_breath);
                    break;
            }

            // Only the selected row builds a chart; removeAllViews clears anything already in the
            // container before the new graph is added.
            if (index == selelctIndex) {
                lay.setVisibility(View.VISIBLE);
                lay.removeAllViews();
                lay.addView(createLineGraph(bean, false));
            }
        }
        return view;
    }

    /**
     * Ignores the position equal to datas.size(), which is the editor row, so that row can never
     * become the selected chart.
     */
    public void setSelectIndex(byte index) {
        if (index != datas.size()) {
            this.selelctIndex = index;
        }
    }

}
