/*
 * Keeps its own copy of the chosen images and shows one square cell per image, plus a trailing add
 * cell while fewer than maxImgCount are chosen. Cells are built in code, not inflated. Binding
 * either loads the image file with Glide or shows addResId, and every cell reports its clicks to
 * the single listener.
 */
package com.talrovia.patient.adapter.imagePicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.talrovia.patient.constant.SPConstant;
import com.talrovia.patient.view.SquareImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的九宫格：每张图一格，未满 maxImgCount 张时最后一格是“添加”（addResId）。
 * 点图片回调其位置，点“添加”回调位置 -1。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final int maxImgCount;
    private final int addResId;
    private List<ImageItem> images = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount, int addResId) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        this.addResId = addResId;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // Copies the list, so later changes to the caller's list do not appear until setImages is
        // called again. A null argument becomes an empty list.
        images = data == null ? new ArrayList<ImageItem>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal copy itself. Changing it without a notify call leaves the grid out of
     * step with it.
     */
    public List<ImageItem> getImages() {
        return images;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with maxImgCount 9, three images give four cells and nine images give nine
        // cells with no add cell.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareImageView imageView = new SquareImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This is 4dp in pixels. The cell height is 20 times that, or 80dp, which is 160px at a
        // density of 2.0.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        // A fixed height: SquareImageView takes the smaller of the two sizes, and a wrapped height in a list has none.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 20));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position past the last image can only be the add cell, because getItemCount adds at
        // most one extra cell.
        final boolean isAdd = position >= images.size();
        if (isAdd) {
            // Clears any Glide load still pending on a recycled cell. Otherwise that load could
            // finish later and cover the add icon.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(addResId);
        } else {
            Glide.with(context).load(new File(images.get(position).path)).into(holder.imageView);
        }
        // Captured once per bind, so a recycled holder reports the position it was most recently
        // bound to.
        final int clickPosition = isAdd ? SPConstant.IMAGE_ITEM_ADD : position;
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
