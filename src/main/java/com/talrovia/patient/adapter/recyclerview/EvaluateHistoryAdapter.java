/*
 * Lists earlier evaluation records with icon, title, date and score, one row per
 * EvaluateHistoryModel from the caller's list, which is held by reference. The adapter is the
 * click listener of every row: binding stores the row's position as its view tag, and onClick
 * reads it back to look up the record. It passes that record's evaluation ids and time to the
 * listener set by setOnItemClickListener. A record without a score hides both the score and its
 * unit.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EvaluateHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class EvaluateHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * The caller's list, held by reference; null counts as no rows in getItemCount.
     */
    private List<EvaluateHistoryModel> evaluateHistoryModels;
    private OnItemClickListener onItemClickListener;

    public EvaluateHistoryAdapter(Context context, List<EvaluateHistoryModel> evaluateHistoryModels) {
        this.context = context;
        this.evaluateHistoryModels = evaluateHistoryModels;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.tv_titlte)
        TextView tv_titlte;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.tv_score_unit)
        TextView tv_score_unit;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evaluate_history_list, parent, false);
        // All rows share this adapter as their listener, and the tag set in each bind tells them
        // apart.
        v.setOnClickListener(this);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder History_ViewHolder = (MyViewHolder) holder;
        // The tag is set on every bind, so a recycled row reports its new position when tapped.
        History_ViewHolder.itemView.setTag(position);
        EvaluateHistoryModel evaluateHistoryModel = evaluateHistoryModels.get(position);

        String icon = evaluateHistoryModel.getImageurl();
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(context).load(icon).into(History_ViewHolder.iv_icon);
        }
        // An empty title or date clears the view's text, so a recycled row keeps nothing of the
        // record it showed before.
        String tv_titile = evaluateHistoryModel.getTitle();
        if (!TextUtils.isEmpty(tv_titile)) {
            History_ViewHolder.tv_titlte.setText(tv_titile);
        } else {
            History_ViewHolder.tv_titlte.setText("");
        }
        String tv_date = evaluateHistoryModel.getCreatetime();
        if (!TextUtils.isEmpty(tv_date)) {
            History_ViewHolder.tv_date.setText(tv_date);
        } else {
            History_ViewHolder.tv_date.setText("");
        }
        String score = evaluateHistoryModel.getScore();
        // With a score, the number and its unit are both made visible, since a recycled row may
        // have had them hidden; without a score, GONE removes both so they take no space.
        if (!TextUtils.isEmpty(score)) {
            History_ViewHolder.tv_score.setText(score);
            History_ViewHolder.tv_score.setVisibility(View.VISIBLE);
            History_ViewHolder.tv_score_unit.setVisibility(View.VISIBLE);
        } else {
            History_ViewHolder.tv_score.setVisibility(View.GONE);
            History_ViewHolder.tv_score_unit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (evaluateHistoryModels == null) {
            return 0;
        } else {
            return evaluateHistoryModels.size();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from this row's most recent bind.
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            // The record is looked up at tap time, so the listener gets the ids and time of
            // whichever item is at that position in the list at that moment.
            EvaluateHistoryModel evaluateHistoryModel = evaluateHistoryModels.get(position);
            onItemClickListener.onItemClick(v, position, evaluateHistoryModel.getEva_id(), evaluateHistoryModel.getEvatime());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is the tapped row's index; eva_ids and evaltime come from that record's
         * getEva_id and getEvatime.
         */
        void onItemClick(View v, int position, ArrayList<String> eva_ids, String evaltime);
    }
}
