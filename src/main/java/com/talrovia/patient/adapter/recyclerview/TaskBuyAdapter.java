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
import com.talrovia.patient.model.DiscoverMarketJpModel;

import java.util.List;

/**
 * 晚安豆兑换: a grid cell per product with picture, name and its price in sleep coins.
 */
public class TaskBuyAdapter extends RecyclerView.Adapter<TaskBuyAdapter.ViewHolder> {

    private List<DiscoverMarketJpModel> models;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TaskBuyAdapter(List<DiscoverMarketJpModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discover_market, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DiscoverMarketJpModel product = models.get(position);
        Glide.with(context).load(product.productpic).placeholder(R.drawable.place_holder_image).into(holder.ivPic);
        holder.tvName.setText(product.productname);
        holder.tvPrice.setText(product.smbprice + "晚安豆");
        holder.tvSmbPrice.setText("¥" + product.unitprice);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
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
