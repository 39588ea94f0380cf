/*
 * Shows the text items of a phone appointment, one item_phone_order_desc row per TextData.
 * onBindViewHolder fills title, content and money, using "" for null or empty values. It also
 * shows imgRP only on the first row, turns ispay into a payment label, and shows the later-insert
 * tag when laterInsert is true. The adapter has no click handling.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.medical.model.TextData;
import com.talrovia.patient.R;

import java.util.List;

/**
 * 电话预约
 */
public class PhoneOrderDescAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, and getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<TextData> dataList;
    private Context context;

    public PhoneOrderDescAdapter(List<TextData> dataList, Context context) {
        this.dataList = dataList;
        // Built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_phone_order_desc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TextData datamodel = dataList.get(i);

        String title = "";
        if (!TextUtils.isEmpty(datamodel.title)) {
            title = datamodel.title;
        }
        holder.tvName.setText(title);

        String content = "";
        if (!TextUtils.isEmpty(datamodel.content)) {
            content = datamodel.content;
        }
        holder.tvContent.setText(content);

        String price = "";
        if (!TextUtils.isEmpty(datamodel.money)) {
            price = datamodel.money;
        }
        holder.tvPrice.setText(price);

        // INVISIBLE keeps the image's space, so only the first row draws it while every row
        // reserves the same room.
        if (i == 0) {
            holder.imgRP.setVisibility(View.VISIBLE);
        } else {
            holder.imgRP.setVisibility(View.INVISIBLE);
        }

        /**
         * ispay 0 代表未支付 2 代表已支付
         */
        //支付状态
        String ispay = datamodel.ispay;
        // Only "0" and "2" change the label. Empty, null or any other value leaves tv_pay_status
        // as an earlier bind or the layout set it.
        if (!TextUtils.isEmpty(ispay)){
            if (ispay.equals("0")){
                holder.tv_pay_status.setText("待支付");
                holder.tv_pay_status.setTextColor(Color.parseColor("#FF776BFF"));
            }else if(ispay.equals("2")){
                holder.tv_pay_status.setText("已支付");
                holder.tv_pay_status.setTextColor(Color.parseColor("#ffc6c4cf"));
            }
        }

        //后期加入状态
        if (datamodel.laterInsert){
            holder.tv_later_insert.setVisibility(View.VISIBLE);
        }else {
            holder.tv_later_insert.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Static, so holders keep no adapter reference. ButterKnife.bind fills the six fields from the
     * row view by id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_RP)
        ImageView imgRP;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_pay_status)
        TextView tv_pay_status;
        @BindView(R.id.tv_later_insert)
        TextView tv_later_insert;

        ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
