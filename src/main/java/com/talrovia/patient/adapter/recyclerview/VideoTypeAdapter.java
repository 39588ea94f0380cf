/*
 * Fills ListRowAdapter's three hooks for video categories: the row layout to inflate, a holder
 * that looks up the name view once, and a bind step that writes the model's name. Everything else,
 * including how typeList is held, is left to ListRowAdapter.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.model.VideoTypeModel;
import com.talrovia.patient.R;

import java.util.List;

/**
 * 视频科室: the list of video categories to choose from, one name per row.
 */
public class VideoTypeAdapter extends ListRowAdapter<VideoTypeModel, VideoTypeAdapter.ViewHolder> {

    public VideoTypeAdapter(Context context, List<VideoTypeModel> typeList) {
        super(context, typeList);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_video_type;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Only the name is written, so no other field of VideoTypeModel reaches the row.
     */
    @Override
    protected void bind(ViewHolder holder, VideoTypeModel model) {
        holder.tvName.setText(model.name);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_video_type_name);
        }
    }
}
