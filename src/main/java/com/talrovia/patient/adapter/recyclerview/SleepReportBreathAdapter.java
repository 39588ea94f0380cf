/*
 * Renders each SleepBreathDetailModel as a report card with a title, an optional description, and
 * either an empty-state block or a pie chart with a legend list. When the total is not "0", each
 * option's percent string becomes a pie slice. The same option list is then handed to a nested
 * SleepReportBreathChildAdapter, which draws the legend rows. The caller's list is kept by
 * reference, not copied.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.MVP.model.SleepBreathDetailModel;
import com.talrovia.patient.MVP.model.SleepBreathPieModel;
import com.talrovia.patient.R;
import com.talrovia.patient.view.chart.PieChartView;
import com.talrovia.patient.view.chart.PieChartView.PieceDataHolder;

import java.util.ArrayList;
import java.util.List;

public class SleepReportBreathAdapter extends RecyclerView.Adapter {

  private List<SleepBreathDetailModel> lists;
  private Context context;

  public SleepReportBreathAdapter(List<SleepBreathDetailModel> lists, Context context) {
    this.lists = lists;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_sleep_report_breath, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SleepBreathDetailModel m = lists.get(position);
    ViewHolder viewHolder = (ViewHolder) holder;

    viewHolder.itemSleepReportTitle.setText(m.title);
    // An empty or null desc hides the text. Setting the visibility in both branches keeps a
    // recycled card from showing another card's description.
    if (TextUtils.isEmpty(m.desc)) {
      viewHolder.itemSleepReportContent.setVisibility(View.GONE);
    } else {
      viewHolder.itemSleepReportContent.setVisibility(View.VISIBLE);
      viewHolder.itemSleepReportContent.setText(m.desc);
    }
    // Only the exact string "0" selects the empty state. total must be non-null, and a value like
    // "0.0" still takes the chart branch.
    if (m.total.equals("0")) {
      viewHolder.itemSleepReportShow.setVisibility(View.GONE);
      viewHolder.itemSleepReportNoShow.setVisibility(View.VISIBLE);
    } else {
      viewHolder.itemSleepReportShow.setVisibility(View.VISIBLE);
      viewHolder.itemSleepReportNoShow.setVisibility(View.GONE);
      List<PieceDataHolder> pieceList = new ArrayList<PieceDataHolder>();
      for (int i = 0; i < m.option.size(); i++) {
        SleepBreathPieModel sleepBreathPieModel = m.option.get(i);
        // percent must parse as a float. Options at zero or below get no slice, but the legend
        // built below still lists every option.
        float val = Float.parseFloat(sleepBreathPieModel.percent);
        if (val > 0) {
          // The tag only decides the last constructor flag: tag "1" passes false and any other tag
          // passes true. The label drops the fraction, so percent "33.7" gives a slice weighted
          // 33.7 and labelled "33%".
          if (sleepBreathPieModel.tag.equals("1")) {
            PieceDataHolder pieceData =
                new PieceDataHolder(val, Color.parseColor(sleepBreathPieModel.color), (int) val + "%", false);
            pieceList.add(pieceData);
          } else {
            PieceDataHolder pieceData =
                new PieceDataHolder(val, Color.parseColor(sleepBreathPieModel.color), (int) val + "%", true);
            pieceList.add(pieceData);
          }
        }
      }
      viewHolder.itemSleepReportPie.setMarkerLineLength(50);
      viewHolder.itemSleepReportPie.setData(pieceList);
      // A new layout manager and child adapter are created on every bind, replacing whatever the
      // recycled row held before.
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
      viewHolder.itemSleepReportPieRcy.setLayoutManager(layoutManager);
      SleepReportBreathChildAdapter adapter = new SleepReportBreathChildAdapter(m.option, context);
      viewHolder.itemSleepReportPieRcy.setAdapter(adapter);
    }
  }

  @Override
  public int getItemCount() {
    // The list must be non-null here; unlike the other adapters, there is no null guard.
    return lists.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_sleep_report_title)
    TextView itemSleepReportTitle;

    @BindView(R.id.item_sleep_report_content)
    TextView itemSleepReportContent;

    @BindView(R.id.item_sleep_report_pie)
    PieChartView itemSleepReportPie;

    @BindView(R.id.item_sleep_report_pie_rcy)
    RecyclerView itemSleepReportPieRcy;

    @BindView(R.id.item_sleep_report_show)
    LinearLayout itemSleepReportShow;

    @BindView(R.id.item_sleep_report_no_show)
    LinearLayout itemSleepReportNoShow;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
