package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.LivePlayBackModel;
import com.talrovia.patient.R;
import com.talrovia.patient.listener.OnItemClickListener;

import java.util.List;

/**
 * 直播回看: one row per recorded show with cover, title, host, date and status.
 */
public class LivePlayBackAdapter extends RecyclerView.Adapter<LivePlayBackAdapter.ViewHolder> {

    private Context context;
    private List<LivePlayBackModel> livePlayBackModels;
    private OnItemClickListener onItemClickListener;

    public LivePlayBackAdapter(Context context, List<LivePlayBackModel> livePlayBackModels) {
        this.context = context;
        this.livePlayBackModels = livePlayBackModels;
    }

    public void setLivePlayBackModels(List<LivePlayBackModel> livePlayBackModels) {
        this.livePlayBackModels = livePlayBackModels;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The row layout; the full-screen room's list uses its own.
     */
    protected int getItemLayout() {
        return R.layout.item_live_play_back;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LivePlayBackModel model = livePlayBackModels.get(position);
        Glide.with(context).load(model.cover).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.ivCover);
        holder.tvTitle.setText(model.title);
        holder.tvName.setText(model.name);
        holder.tvTime.setText(model.zbtime);
        holder.tvStatus.setText(model.status);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return livePlayBackModels == null ? 0 : livePlayBackModels.size();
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
