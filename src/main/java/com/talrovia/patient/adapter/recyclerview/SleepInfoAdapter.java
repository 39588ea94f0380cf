/*
 * Lists SleepInfoModel entries as rows, each with a name, a price prefixed with the yuan sign and
 * a checkbox that reflects the model's checked flag. The adapter owns its own list:
 * setActivityModels copies the given items into it and redraws the rows, and getActivityModels
 * returns that internal list. A tap on either the row or its checkbox only forwards the model to
 * the listener. The adapter itself never writes the checked flag back to the model.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.model.SleepInfoModel;
import com.talrovia.patient.R;

import java.util.ArrayList;
import java.util.List;

public class SleepInfoAdapter extends RecyclerView.Adapter<SleepInfoAdapter.ViewHolder> {

  private List<SleepInfoModel> activityModels = new ArrayList<>();
  private OnItemClickListener onItemClickListener;

  private Context context;

  /**
   * The items are copied into the internal list, so later changes to the argument are not seen. A
   * null argument makes addAll throw.
   */
  public void setActivityModels(List<SleepInfoModel> activityModels) {
    this.activityModels.clear();
    this.activityModels.addAll(activityModels);
    this.notifyDataSetChanged();
  }

  public List<SleepInfoModel> getActivityModels() {
    return activityModels;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public SleepInfoAdapter(Context context) {
    this.context = context;
  }

  @Override
  public SleepInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_info, parent, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    final SleepInfoModel activityModel = activityModels.get(position);

    holder.tv_title.setText(activityModel.getName());
    holder.tv_money.setText("￥" + activityModel.getMoney());
    // The checked state is restored from the model on each bind, because recycled rows would
    // otherwise show an earlier row's check.
    holder.info_check.setChecked(activityModel.isChecked());
    holder.info_check.setOnCheckedChangeListener(null);

    // Taps are reported through click listeners, not checked-change events, so restoring the
    // checked state during binding never calls onItemClick. Both the checkbox and the whole row
    // report the same model.
    holder.info_check.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(activityModel);
        }
      }
    });

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(activityModel);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return activityModels == null ? 0 : activityModels.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_money;
    private TextView tv_title;
    private CheckBox info_check;

    public ViewHolder(View itemView) {
      super(itemView);
      tv_title = (TextView) itemView.findViewById(R.id.tv_title);
      tv_money = (TextView) itemView.findViewById(R.id.tv_money);
      info_check = (CheckBox) itemView.findViewById(R.id.info_check);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(SleepInfoModel activityModel);
  }
}
