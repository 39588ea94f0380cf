/*
 * Shows a list of EvaluateDescResult items as rows with an icon and a title, and lets a tap move a
 * single selection mark between rows. Each bind stores the row's position in its item view tag.
 * The adapter is the one click listener for every row: it reads that tag back, reports the item's
 * evaluation id to the registered listener, and then updates the selected flags. Selection is kept
 * in the model objects themselves, so the list passed to the constructor is shared and mutated in
 * place.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EvaluateDescResult;

import java.util.List;

public class SleepEvaluateDescAdapter extends RecyclerView.Adapter implements View.OnClickListener {

  private List<EvaluateDescResult> evaluateDescResults;
  private Context context;
  private OnItemClickListener onItemClickListener;

  public interface OnItemClickListener {
    void onItemClick(View view, int pos, String id);
  }

  public SleepEvaluateDescAdapter(Context context, List<EvaluateDescResult> evaluateDescResults) {
    this.evaluateDescResults = evaluateDescResults;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view =
        LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.item_evaluate_type, viewGroup, false);
    MyViewHolder myViewHolder = new MyViewHolder(view);
    // A single listener instance serves all rows; the tapped row is identified only by the view
    // tag set during binding.
    view.setOnClickListener(this);

    return myViewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MyViewHolder viewHolder = (MyViewHolder) holder;
    // The tag must be rewritten on every bind because a recycled view moves between positions;
    // onClick casts it back to int.
    viewHolder.itemView.setTag(position);
    EvaluateDescResult evaluateDescResult = evaluateDescResults.get(position);
    String title = evaluateDescResult.getTitle();
    String imageUrl = evaluateDescResult.getImgageurl();
    String selectedImageUrl = evaluateDescResult.getImgageurl2();

    // The selected branch loads the second image URL, uses white text, sets the container's
    // selected state and swaps which placeholder is visible. The else branch resets each of these,
    // so a recycled row never keeps another row's styling.
    if (evaluateDescResult.isSelected()) {
      Glide.with(context).load(selectedImageUrl).into(viewHolder.iv_title);
      viewHolder.ll_item_chart_container.setSelected(true);
      viewHolder.tv_title.setTextColor(0xffffffff);
      viewHolder.view_place_holder.setVisibility(View.GONE);
      viewHolder.view_place_holder2.setVisibility(View.VISIBLE);
    } else {
      Glide.with(context).load(imageUrl).into(viewHolder.iv_title);
      viewHolder.ll_item_chart_container.setSelected(false);
      viewHolder.tv_title.setTextColor(Color.parseColor("#e5251848"));
      viewHolder.view_place_holder.setVisibility(View.VISIBLE);
      viewHolder.view_place_holder2.setVisibility(View.GONE);
    }

    viewHolder.tv_title.setText(title);
  }

  @Override
  public int getItemCount() {
    // A null list is reported as zero rows, so nothing is bound or clicked in that case.
    return evaluateDescResults == null ? 0 : evaluateDescResults.size();
  }

  @Override
  public void onClick(View view) {
    int tag = (int) view.getTag();
    // With no listener registered, a tap does nothing, and the selection does not move either.
    if (onItemClickListener != null) {
      EvaluateDescResult evaluateDescResult = evaluateDescResults.get(tag);
      onItemClickListener.onItemClick(view, tag, evaluateDescResult.getEvaid());
      selectedPosition(tag);
    }
  }

  /**
   * Clears every flag and then sets the chosen one, so at most one item ends up selected. For
   * example, tapping position 2 of four items leaves only item 2 selected. notifyDataSetChanged
   * then rebinds all rows, so both the old and the new row are restyled.
   */
  private void selectedPosition(int position) {
    for (int i = 0; i < evaluateDescResults.size(); i++) {
      evaluateDescResults.get(i).setSelected(false);
    }
    evaluateDescResults.get(position).setSelected(true);
    notifyDataSetChanged();
  }

  class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_title)
    ImageView iv_title;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_item_chart_container)
    LinearLayout ll_item_chart_container;

    @BindView(R.id.view_place_holder)
    View view_place_holder;

    @BindView(R.id.view_place_holder2)
    View view_place_holder2;
    public View itemView;

    public MyViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
}
