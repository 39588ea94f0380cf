/*
 * Shows a list of WskxHistoryModel owned by the caller. The list is kept by reference and not
 * copied, so the caller must call a notify method after changing it. Each bind writes the name and
 * the two labelled times, then sets a fresh click listener that carries that row's model.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.WskxHistoryModel;

import java.util.List;

/**
 * 卡片分类测试 history: one row per finished round with the tester's name and the round's start and
 * end time. A tap hands back the row index and the round id.
 */
public class WskxCardHistoryAdapter extends RecyclerView.Adapter<WskxCardHistoryAdapter.ViewHolder> {

    private List<WskxHistoryModel> models;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, String roundId);
    }

    public WskxCardHistoryAdapter(List<WskxHistoryModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wskx_card_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final WskxHistoryModel model = models.get(position);
        holder.tvName.setText(model.realname);
        // Times are shown as received after the fixed labels, with no parsing or formatting here.
        holder.tvStart.setText("开始时间：" + model.starttime);
        holder.tvEnd.setText("结束时间：" + model.endtime);
        // The position is read from the holder at click time rather than taken from the bind, so
        // it stays correct after rows move. A holder that has already been removed reports
        // RecyclerView.NO_POSITION (-1). The round id comes from the model captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), model.roundid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return models == null ? 0 : models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvStart;
        TextView tvEnd;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_wskx_history_name);
            tvStart = itemView.findViewById(R.id.tv_wskx_history_start);
            tvEnd = itemView.findViewById(R.id.tv_wskx_history_end);
        }
    }
}
