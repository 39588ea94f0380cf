/*
 * Lists a doctor's videos. Each row shows a thumbnail, a title, a play count and one doctor name,
 * which is given to the constructor and shared by every row. The adapter itself is the click
 * listener of every row view. Binding stores the row position in the view tag, and onClick reads
 * it back to find the entry's video id. The video list is kept by reference, and a null list
 * counts as empty.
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
import com.talrovia.patient.model.DoctorVideoInfo;

import java.util.List;

/**
 * 介绍 : 适配器
 */
public class DoctorVideoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<DoctorVideoInfo> videos;
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Shared by all rows. When it is null or empty, the name view is never written.
     */
    private String doctorName;

    public DoctorVideoAdapter(List<DoctorVideoInfo> videos, Context context,String doctorName) {
        this.videos = videos;
        this.context = context;
        this.doctorName = doctorName;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_doctor_video, viewGroup, false);
        // The listener is attached once per row view here, not on every bind. The position it
        // needs comes from the tag written in onBindViewHolder.
        view.setOnClickListener(this);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@SuppressLint("RecyclerView") @NonNull RecyclerView.ViewHolder viewHolder, int i) {

        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.itemView.setTag(i);
        DoctorVideoInfo doctorVideoInfo = videos.get(i);
        String title = doctorVideoInfo.getTitle();
        holder.tv_video_title.setText(title);

        String thumbnailsurl = doctorVideoInfo.getThumbnailsurl();

        // Clearing the view for an empty URL cancels any pending load and removes the image a
        // recycled row was showing.
        if (!TextUtils.isEmpty(thumbnailsurl)){
            Glide.with(context).load(thumbnailsurl).into(holder.iv_doc_video);
        } else {
            Glide.with(context).clear(holder.iv_doc_video);
        }

        // An empty play count clears the text.
        String playtimes = doctorVideoInfo.getPlaytimes();
        if (!TextUtils.isEmpty(playtimes))
        holder.tv_watch_num.setText(playtimes);
        else
        holder.tv_watch_num.setText("");

        if (!TextUtils.isEmpty(doctorName)){
            holder.tv_doc_name.setText(doctorName);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the list is never indexed when it is null.
        if (videos == null) return 0;
        return videos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_doc_video)
        ImageView iv_doc_video;
        @BindView(R.id.tv_video_title)
        TextView tv_video_title;
        @BindView(R.id.tv_doc_name)
        TextView tv_doc_name;

        @BindView(R.id.tv_watch_num)
        TextView tv_watch_num;

        public View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer stored during binding, unboxed here. It is read before the
        // listener check but used only when a listener is set.
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            DoctorVideoInfo doctorVideoInfo = videos.get(position);
            // Passes the tapped view, its position, and the video id of the entry at that position
            // in the current list.
            onItemClickListener.onItemClick(v, position, doctorVideoInfo.getVideoid());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String videoId);
    }
}
