/*
 * Shows product cards through ListRowAdapter. This class supplies the row layout, the holder and
 * the binding of one product's picture, name and two prices. setProductlists swaps the whole list
 * and redraws every card.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DiscoverMarketJpModel;

import java.util.List;

/**
 * 精品商城: a horizontal card per product with its picture, name and prices.
 */
public class DiscoverMarketAdapter extends ListRowAdapter<DiscoverMarketJpModel, DiscoverMarketAdapter.ViewHolder> {

    public DiscoverMarketAdapter(Context context, List<DiscoverMarketJpModel> productlists) {
        super(context, productlists);
    }

    public void setProductlists(List<DiscoverMarketJpModel> productlists) {
        // Replaces the models field of ListRowAdapter, so every later count and bind reads the new
        // list.
        this.models = productlists;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_discover_market;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, DiscoverMarketJpModel model) {
        // A placeholder shows only while loading; no error image is set, unlike the challenge
        // list.
        Glide.with(context).load(model.productpic).placeholder(R.drawable.place_holder_image).into(holder.ivPic);
        holder.tvName.setText(model.productname);
        // The unit price gets a ¥ prefix, and smbprice gets the 晚安豆 suffix; for example, smbprice
        // 30 shows as "30晚安豆".
        holder.tvPrice.setText("¥" + model.unitprice);
        holder.tvSmbPrice.setText(model.smbprice + "晚安豆");
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvPrice;
        TextView tvSmbPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_market_pic);
            tvName = itemView.findViewById(R.id.tv_market_name);
            tvPrice = itemView.findViewById(R.id.tv_market_price);
            tvSmbPrice = itemView.findViewById(R.id.tv_market_smb_price);
        }
    }
}
