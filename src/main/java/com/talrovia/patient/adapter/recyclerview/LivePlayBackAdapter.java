/*
 * Binds a LivePlayBackModel's cover, title, name, zbtime and status to each row through
 * ListRowAdapter, which also owns the list and the tap handling. The list can be replaced whole
 * through setLivePlayBackModels. Subclasses may swap the row layout as long as it carries the same
 * view ids.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.LivePlayBackModel;
import com.talrovia.patient.R;

import java.util.List;

/**
 * 直播回看: one row per recorded show with cover, title, host, date and status.
 */
public class LivePlayBackAdapter extends ListRowAdapter<LivePlayBackModel, LivePlayBackAdapter.ViewHolder> {

    public LivePlayBackAdapter(Context context, List<LivePlayBackModel> livePlayBackModels) {
        super(context, livePlayBackModels);
    }

    /**
     * Replaces the reference, not the contents, so the adapter then reads the new list and later
     * changes to the old one are not seen. Every row is redrawn, and null leaves no rows.
     */
    public void setLivePlayBackModels(List<LivePlayBackModel> livePlayBackModels) {
        this.models = livePlayBackModels;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_live_play_back;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, LivePlayBackModel model) {
        // One placeholder serves both loading and failure, so a recycled row never keeps an older
        // cover.
        Glide.with(context).load(model.cover).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.ivCover);
        holder.tvTitle.setText(model.title);
        holder.tvName.setText(model.name);
        holder.tvTime.setText(model.zbtime);
        holder.tvStatus.setText(model.status);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvName;
        TextView tvTime;
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_play_back_cover);
            tvTitle = itemView.findViewById(R.id.tv_play_back_title);
            tvName = itemView.findViewById(R.id.tv_play_back_name);
            tvTime = itemView.findViewById(R.id.tv_play_back_time);
            tvStatus = itemView.findViewById(R.id.tv_play_back_status);
        }
    }
}
