/*
 * Shows the items of one training group. Each row has an icon chosen by its type, a name, an
 * optional play time and an optional status text. Binding stores the position as the row's tag.
 * The adapter handles every row click, looks the model up again by that position, and passes its
 * type, did, major_type, url and the model to OnItemClickListener. With no listener set, as for
 * groups that TrainVideoAdapter shows as locked, taps do nothing.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.VideoClassModel;

import java.util.List;

public class TrainVideoChildAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<VideoClassModel> models;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public TrainVideoChildAdapter(List<VideoClassModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_train_video_child, viewGroup, false);
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        VideoClassModel model = models.get(position);
        holder.view.setTag(position);
        // A null type throws here. html and html2 share the guide icon, video and music get their
        // own icons, and any other type falls to the test icon.
        if (model.type.equals("html")||model.type.equals("html2")) {
            holder.imgBottom.setImageResource(R.drawable.train_video_guide);
        } else if (model.type.equals("video")) {
            holder.imgBottom.setImageResource(R.drawable.train_video_play);
        } else if (model.type.equals("music")) {
            holder.imgBottom.setImageResource(R.drawable.train_video_music);
        } else {
            holder.imgBottom.setImageResource(R.drawable.train_video_test);
        }

        holder.tvBottomTitle.setText(model.vname);

        // An empty or null playtime hides the time container and also clears its text, so a
        // recycled row does not keep an older time.
        if (TextUtils.isEmpty(model.playtime)) {
            holder.llTimeBottom.setVisibility(View.GONE);
            holder.trainVideoTimeBottom.setText("");
        } else {
            holder.llTimeBottom.setVisibility(View.VISIBLE);
            holder.trainVideoTimeBottom.setText(model.playtime);
        }

        // A non-empty status is shown as given; otherwise the label is hidden.
        if (TextUtils.isEmpty(model.status)) {
            holder.tvAlreadyTest.setVisibility(View.GONE);
        } else {
            holder.tvAlreadyTest.setVisibility(View.VISIBLE);
            holder.tvAlreadyTest.setText(model.status);
        }

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View v) {

        if (onItemClickListener != null) {
            int position = (int) v.getTag();
            // The model is read again at click time, so it comes from the list as it is then, at
            // the position stored during the last bind.
            VideoClassModel videoClassModel = models.get(position);
            onItemClickListener.onItemClick(videoClassModel.type, videoClassModel.did,videoClassModel.major_type, videoClassModel.url,videoClassModel);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(String type, String did, String major_type,String url, VideoClassModel videoClassModel);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same object as itemView; it carries the position tag set during binding.
         */
        View view;
        @BindView(R.id.img_bottom)
        ImageView imgBottom;
        @BindView(R.id.tv_bottom_title)
        TextView tvBottomTitle;
        @BindView(R.id.tv_already_test)
        TextView tvAlreadyTest;
        @BindView(R.id.train_video_time_bottom)
        TextView trainVideoTimeBottom;
        @BindView(R.id.ll_time_bottom)
        LinearLayout llTimeBottom;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
