/*
 * Fills challenge rows through ListRowAdapter. This class only names the row layout, wraps an
 * inflated view in its holder and binds one model to it. Binding loads the thumbnail with Glide
 * and writes the title, the status name and the number of people who joined.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.ChallengeModel;

import java.util.List;

/**
 * 挑战行动列表: cover, title, status name and how many people joined each challenge.
 */
public class ChallengeListAdapter extends ListRowAdapter<ChallengeModel, ChallengeListAdapter.ViewHolder> {

    public ChallengeListAdapter(List<ChallengeModel> models, Context context) {
        super(context, models);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_challenge_list;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, ChallengeModel model) {
        // The same placeholder image shows while the thumbnail loads and again if the load fails.
        Glide.with(context).load(model.thumb).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.ivThumb);
        holder.tvTitle.setText(model.title);
        holder.tvStatus.setText(model.statusname);
        // enrollnum is joined as it is to the suffix "人加入挑战"; for example, 12 gives "12人加入挑战", and
        // a null value would print as "null人加入挑战".
        holder.tvNum.setText(model.enrollnum + "人加入挑战");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_challenge_thumb);
            tvTitle = itemView.findViewById(R.id.tv_challenge_title);
            tvStatus = itemView.findViewById(R.id.tv_challenge_status);
            tvNum = itemView.findViewById(R.id.tv_challenge_num);
        }
    }
}
