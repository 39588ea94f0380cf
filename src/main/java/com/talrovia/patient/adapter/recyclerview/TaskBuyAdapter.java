/*
 * Reuses DiscoverMarketAdapter's product cells but fills them through its own bind with the
 * sleep-coin price and the yuan price. It also offers a click listener that receives just a
 * position.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DiscoverMarketJpModel;

import java.util.List;

/**
 * 晚安豆兑换: the market's product cells with the price in sleep coins first.
 */
public class TaskBuyAdapter extends DiscoverMarketAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TaskBuyAdapter(List<DiscoverMarketJpModel> models, Context context) {
        super(context, models);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        // Wraps the one-argument listener in the parent's listener type. A null listener is passed
        // on as null rather than as a wrapper that would call a null target.
        super.setOnItemClickListener(onItemClickListener == null ? null : new com.talrovia.patient.listener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    protected void bind(ViewHolder holder, DiscoverMarketJpModel model) {
        Glide.with(context).load(model.productpic).placeholder(R.drawable.place_holder_image).into(holder.ivPic);
        holder.tvName.setText(model.productname);
        // With smbprice 120 and unitprice 39.9, tvPrice shows "120晚安豆" and tvSmbPrice shows
        // "¥39.9".
        holder.tvPrice.setText(model.smbprice + "晚安豆");
        holder.tvSmbPrice.setText("¥" + model.unitprice);
    }
}
