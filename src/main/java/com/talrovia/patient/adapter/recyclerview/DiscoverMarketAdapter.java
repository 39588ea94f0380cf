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
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.model.DiscoverMarketJpModel;

import java.util.List;

/**
 * 精品商城: a horizontal card per product with its picture, name and prices.
 */
public class DiscoverMarketAdapter extends RecyclerView.Adapter<DiscoverMarketAdapter.ViewHolder> {

    private Context context;
    private List<DiscoverMarketJpModel> productlists;
    private OnItemClickListener onItemClickListener;

    public DiscoverMarketAdapter(Context context, List<DiscoverMarketJpModel> productlists) {
        this.context = context;
        this.productlists = productlists;
    }

    public void setProductlists(List<DiscoverMarketJpModel> productlists) {
        this.productlists = productlists;
        notifyDataSetChanged();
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
        DiscoverMarketJpModel product = productlists.get(position);
        Glide.with(context).load(product.productpic).placeholder(R.drawable.place_holder_image).into(holder.ivPic);
        holder.tvName.setText(product.productname);
        holder.tvPrice.setText("¥" + product.unitprice);
        holder.tvSmbPrice.setText(product.smbprice + "晚安豆");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productlists == null ? 0 : productlists.size();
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
