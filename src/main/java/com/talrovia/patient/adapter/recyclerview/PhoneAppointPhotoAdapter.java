/*
 * Displays picture URLs as square thumbnails in ImageViews built in code, with no layout file. A
 * tap reports the view and position, so the caller can open that picture.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;

import java.util.List;

/**
 * Thumbnails of the pictures sent with a phone or visit order; a tap opens the big picture.
 */
public class PhoneAppointPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> picUrls;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public PhoneAppointPhotoAdapter(Context context, List<String> picUrls) {
        this.context = context;
        this.picUrls = picUrls;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is 80 dp square with an 8 dp gap on its right, converted to pixels through
        // CommentUtil.dip2px.
        ImageView imageView = new ImageView(context);
        int size = CommentUtil.dip2px(context, 80);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = CommentUtil.dip2px(context, 8);
        imageView.setLayoutParams(params);
        // Center crop fills the square without distortion by cutting off the edges of pictures
        // that are not square.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder wraps the ImageView made in onCreateViewHolder. The
        // placeholder shows while the URL loads.
        Glide.with(context).load(picUrls.get(position)).placeholder(R.drawable.place_holder_image).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Position is read at tap time, so it stays right after the list shifts.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return picUrls == null ? 0 : picUrls.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
