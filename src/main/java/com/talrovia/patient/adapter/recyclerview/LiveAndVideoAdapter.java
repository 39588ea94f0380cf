/*
 * Fills ListRowAdapter's rows with a VideoFragmentModel's thumb, title and view count. It also
 * offers its own click listener that takes only a position. That listener is wrapped into
 * ListRowAdapter's listener, so taps still pass through the base class's handler.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.View;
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
public class LiveAndVideoAdapter extends ListRowAdapter<VideoFragmentModel, LiveAndVideoAdapter.ViewHolder> {

    /**
     * This nested name hides ListRowAdapter.OnItemClickListener inside this class, so a bare
     * OnItemClickListener here means this position-only interface.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public LiveAndVideoAdapter(List<VideoFragmentModel> models, Context context) {
        super(context, models);
    }

    /**
     * This is an overload, not an override: the base setter that takes the full listener type
     * stays callable, and whichever is called last wins. Passing null clears the base listener
     * instead of wrapping null, so taps then do nothing.
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener == null ? null : new com.talrovia.patient.listener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped view is dropped, and the position may be RecyclerView.NO_POSITION
                // when the row is already gone.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_live_and_video;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, VideoFragmentModel model) {
        Glide.with(context).load(model.thumb).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.ivThumb);
        holder.tvTitle.setText(model.title);
        holder.tvViewNum.setText(model.viewnum);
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
