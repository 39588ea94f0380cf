package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.VideoFragmentModel;
import com.talrovia.patient.R;

import java.util.List;

/**
 * 直播与视频: a grid card per video with its cover, title and view count.
 */
public class LiveAndVideoAdapter extends RecyclerView.Adapter<LiveAndVideoAdapter.ViewHolder> {

    private List<VideoFragmentModel> models;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public LiveAndVideoAdapter(List<VideoFragmentModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_and_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        VideoFragmentModel model = models.get(position);
        Glide.with(context).load(model.thumb).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.ivThumb);
        holder.tvTitle.setText(model.title);
        holder.tvViewNum.setText(model.viewnum);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvTitle;
        TextView tvViewNum;

        ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_live_video_thumb);
            tvTitle = itemView.findViewById(R.id.tv_live_video_title);
            tvViewNum = itemView.findViewById(R.id.tv_live_video_view_num);
        }
    }
}
