/*
 * Renders a list of BarChartScoreModel entries, each row showing a title and a score, and shows a
 * divider on every odd-numbered row. The list comes from the constructor, is held by reference and
 * is read on each bind. The LayoutInflater is created once from the given Context and reused for
 * every row.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.BarChartScoreModel;

import java.util.List;

public class SleepChartScoreAdapter extends RecyclerView.Adapter<SleepChartScoreAdapter.MyViewHolder> {

    private List<BarChartScoreModel> dataList;
    private Context context;
    /**
     * Built once from the constructor's context rather than the parent's, so rows are inflated
     * with that context's theme.
     */
    private LayoutInflater inflater;

    public SleepChartScoreAdapter(List<BarChartScoreModel> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View keepHealthView = inflater.inflate(R.layout.item_sleep_chart_score, parent, false);
        return new MyViewHolder(keepHealthView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BarChartScoreModel data = dataList.get(position);
        // Title and score are set only when non-empty, so an empty value leaves whatever text the
        // view already holds.
        if (!TextUtils.isEmpty(data.title)) {
            holder.tvStandard.setText(data.title);
        }
        if (!TextUtils.isEmpty(data.score)) {
            holder.tvScore.setText(data.score);
        }
        // Counting from 1: position 0 becomes 1 (odd) and shows the divider, and position 1
        // becomes 2 (even) and hides it, so dividers alternate starting with the first row.
        int currentPosition = position + 1;
        if (currentPosition % 2 == 0) {//偶数
            holder.divider.setVisibility(View.GONE);
        } else {//奇数
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgOval;
        TextView tvStandard;
        TextView tvScore;
        View divider;

        /**
         * The child views are looked up once per inflated row and reused on every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            imgOval = itemView.findViewById(R.id.img_oval);
            tvStandard = itemView.findViewById(R.id.tv_standard);
            tvScore = itemView.findViewById(R.id.tv_score);
            divider = itemView.findViewById(R.id.divider);
        }
    }

}
