/*
 * Draws one legend row per SleepBreathPieModel: a swatch filled with the option's color, followed
 * by its title. SleepReportBreathAdapter builds it from the same option list it turns into pie
 * slices, so each legend color matches its slice.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.MVP.model.SleepBreathPieModel;
import com.talrovia.patient.R;

import java.util.List;

public class SleepReportBreathChildAdapter extends RecyclerView.Adapter {

  private List<SleepBreathPieModel> option;
  private Context context;

  public SleepReportBreathChildAdapter(List<SleepBreathPieModel> option, Context context) {
    this.option = option;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_sleep_report_breath_child, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SleepBreathPieModel m = option.get(position);
    ViewHolder viewHolder = (ViewHolder) holder;
    // color must be a string that Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB". An
    // unparsable value throws IllegalArgumentException during bind.
    viewHolder.itemSleepReportChildHead.setBackgroundColor(Color.parseColor(m.color));
    viewHolder.itemSleepReportChildTitle.setText(m.title);
  }

  @Override
  public int getItemCount() {
    // option must be non-null. Every option gets a row, including those with zero percent that the
    // pie leaves out.
    return option.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_sleep_report_child_head)
    View itemSleepReportChildHead;

    @BindView(R.id.item_sleep_report_child_title)
    TextView itemSleepReportChildTitle;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
