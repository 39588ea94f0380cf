/*
 * Shows a list of VIP gift items, with each row giving a name and an amount after a ¥ sign. The
 * adapter keeps the caller's list, inflates one item_vip_content row per holder, and binds list
 * item i to row i. Each holder's two text views are filled through ButterKnife when the holder is
 * built.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.VipGiftContent;

import java.util.List;

/**
 * 标题：VipContentAdapter
 * 功能：会员权益
 */
public class VipContentAdapter extends RecyclerView.Adapter {
    //list存放数据
    private List<VipGiftContent> giftContents;

    /**
     * Keeps the list reference exactly as given. A null list shows no rows, because getItemCount
     * then returns 0.
     */
    public VipContentAdapter(List<VipGiftContent> giftContents) {
        this.giftContents = giftContents;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_content, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        //获得数据
        VipGiftContent giftContent = giftContents.get(i);
        //赋值
        String name = giftContent.getName();
        // An empty or null name skips setText, so the title view keeps whatever text it already
        // had.
        if (!TextUtils.isEmpty(name)) {
            myViewHolder.tv_title.setText(name);
        }
        String amount = giftContent.getAmount();
        if (!TextUtils.isEmpty(amount)) {
            // The amount string is shown as is after the ¥ sign, with no number parsing; for
            // example, "30" becomes "¥30". An empty or null amount leaves the price text
            // unchanged.
            myViewHolder.tv_price.setText("¥" + amount);
        }
    }

    @Override
    public int getItemCount() {
        if (giftContents == null) {
            return 0;
        } else {
            return giftContents.size();
        }
    }

    //自定义ViewHolder类
    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // ButterKnife.bind runs the matching _ViewBinding, which fills tv_title and tv_price
            // from itemView. This has to happen before onBindViewHolder uses those fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
