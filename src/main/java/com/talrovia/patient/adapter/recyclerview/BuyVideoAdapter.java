/*
 * Shows the title of each video model in a row inflated from item_buy_video. Rows take no clicks.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.BuyVideoModel;

import java.util.List;

/**
 * 购买训练视频: the titles of the videos the package contains, display only.
 */
public class BuyVideoAdapter extends RecyclerView.Adapter<BuyVideoAdapter.ViewHolder> {

    private List<BuyVideoModel> models;
    private Context context;

    public BuyVideoAdapter(List<BuyVideoModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_buy_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the title field is used; the model list is read as it stands at bind time.
        holder.tvTitle.setText(models.get(position).title);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return models == null ? 0 : models.size();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; it looks up only the title
     * view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_buy_video_title);
        }
    }
}
