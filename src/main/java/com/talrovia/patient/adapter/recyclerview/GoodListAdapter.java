/*
 * Binds each GoodListModel to a row showing an image that Glide loads from headpic, next to the
 * othername text. The list is kept by reference, so items the caller adds show only after the
 * caller notifies the adapter.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.GoodListModel;

import java.util.List;

/**
 * 报名 / 点赞 列表: the avatar and name of each person. It shows the caller's list itself.
 */
public class GoodListAdapter extends RecyclerView.Adapter<GoodListAdapter.ViewHolder> {

    private List<GoodListModel> models;
    private Context context;

    public GoodListAdapter(List<GoodListModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_good_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodListModel model = models.get(position);
        // Loading and failure use the same placeholder drawable, so a null or failing headpic ends
        // on the placeholder rather than on an avatar left from a recycled row.
        Glide.with(context).load(model.headpic).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.ivHead);
        holder.tvName.setText(model.othername);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_good_head);
            tvName = itemView.findViewById(R.id.tv_good_name);
        }
    }
}
