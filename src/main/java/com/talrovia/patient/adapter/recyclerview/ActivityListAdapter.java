/*
 * Supplies ListRowAdapter with the item_activity_list layout, a holder that looks up the five
 * views once per row view, and a bind step. The bind step refills all five views for each
 * activity, so a recycled row never keeps an older activity's text or picture.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.ActivityListModel;
import com.talrovia.patient.R;

import java.util.List;

/**
 * 活动列表: one card per activity with its picture, title, sub title, status and the number of
 * people taking part. It shows the caller's list itself, so the caller changes it in place.
 */
public class ActivityListAdapter extends ListRowAdapter<ActivityListModel, ActivityListAdapter.ViewHolder> {

    public ActivityListAdapter(List<ActivityListModel> models, Context context) {
        // The argument order is swapped: this constructor takes models first, the base takes
        // context first.
        super(context, models);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_activity_list;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, ActivityListModel model) {
        // imgurl is used when present, and an empty or null imgurl falls back to picurl. A failed
        // load also shows the placeholder.
        Glide.with(context).load(TextUtils.isEmpty(model.imgurl) ? model.picurl : model.imgurl)
                .placeholder(R.drawable.place_holder_image).error(R.drawable.place_holder_image).into(holder.ivPic);
        holder.tvTitle.setText(model.title);
        holder.tvSubtitle.setText(model.subtitle);
        holder.tvStatus.setText(model.sname);
        // An empty or null takenum leaves the label blank rather than showing the suffix alone.
        // For example, "35" shows "35人参与".
        holder.tvNum.setText(TextUtils.isEmpty(model.takenum) ? "" : model.takenum + "人参与");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvStatus;
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_activity_pic);
            tvTitle = itemView.findViewById(R.id.tv_activity_title);
            tvSubtitle = itemView.findViewById(R.id.tv_activity_subtitle);
            tvStatus = itemView.findViewById(R.id.tv_activity_status);
            tvNum = itemView.findViewById(R.id.tv_activity_num);
        }
    }
}
