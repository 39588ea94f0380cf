/*
 * Lists the user's phone-consultation orders in a RecyclerView. Every inflated row view gets the
 * adapter itself as its click listener, and each bind stores the row's position as the view's tag.
 * onBindViewHolder fills the doctor picture, name, appointment time, price, title, symptom,
 * creation time and status from MyPhoneCallModel getters. On a click, onClick reads the tag back
 * and looks up the model. It then passes the view, the position and the model's busid to the
 * listener set through setOnItemClickListener.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.MyPhoneCallModel;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

/**
 * 功能 我的订单 Adapter
 */
public class PhoneCallOrderNewAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Kept as passed; the adapter itself never changes it.
     */
    private List<MyPhoneCallModel> myPhoneCallModels;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public PhoneCallOrderNewAdapter(Context context, List<MyPhoneCallModel> myPhoneCallModels) {
        this.context = context;
        this.myPhoneCallModels = myPhoneCallModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_ask_order2, parent, false);
        // One listener is shared by all rows, and it tells them apart only by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;
        // Set on every bind, because a recycled view still carries the position of the row it
        // showed before.
        viewHolder.itemView.setTag(position);

        MyPhoneCallModel m = myPhoneCallModels.get(position);

        String pUrl = m.getDoctorpic();
        // With no URL, any Glide load still aimed at this recycled view is cancelled and the
        // default icon is shown, so an earlier row's picture cannot appear.
        if (!TextUtils.isEmpty(pUrl)) {
            Glide.with(context).load(pUrl).into(viewHolder.itemMyOrderHeadPic);
        } else {
            Glide.with(context).clear(viewHolder.itemMyOrderHeadPic);
            viewHolder.itemMyOrderHeadPic.setImageResource(R.drawable.doctor_icon);
        }
        // Each text field is set on both branches, so a null or empty value blanks out text left
        // by an earlier row.
        String doctofName = m.getDoctorname();
        if (!TextUtils.isEmpty(doctofName)) {
            viewHolder.itemMyOrderHeadName.setText(doctofName);
        } else {
            viewHolder.itemMyOrderHeadName.setText("");
        }
        //预约时间
        String doctorTime = m.getDoctortime();
        if (!TextUtils.isEmpty(doctorTime)) {
            viewHolder.itemMyOrderHeadTime.setText(doctorTime);
        } else {
            viewHolder.itemMyOrderHeadTime.setText("");
        }

        //花费
        String orderPrice = m.getOrderprice();
        if (!TextUtils.isEmpty(orderPrice)) {
            viewHolder.price.setText(orderPrice);
        } else {
            viewHolder.price.setText("");
        }

        // 职称
        String postitle = m.getPostitle();
        if (!TextUtils.isEmpty(postitle)) {
            viewHolder.postitle.setText(postitle);
        } else {
            viewHolder.postitle.setText("");
        }

        // 症状
        String symptom = m.getSymptom();
        if (!TextUtils.isEmpty(symptom)) {
            viewHolder.item_my_order_symptom.setText(symptom);
        } else {
            viewHolder.item_my_order_symptom.setText("");
        }

        // 创建时间
        String orderTime = m.getOrdertime();
        if (!TextUtils.isEmpty(orderTime)) {
            viewHolder.item_my_order_create_time.setText(orderTime);
        } else {
            viewHolder.item_my_order_create_time.setText("");
        }

        //状态
        String status = m.getStatus();
        // The neutral color is set first so a recycled row loses the accent color; only "预约成功"
        // sets a color again.
        viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#202020"));
        // Null becomes "" because a switch on a null String throws NullPointerException. "预约成功" is
        // shown as "预约中", and the other four listed values are shown unchanged.
        switch (status == null ? "" : status) {
            case "预约成功":
                viewHolder.itemMyOrderStatus.setText("预约中");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#8989FE"));
                break;
            case "已结束":
                viewHolder.itemMyOrderStatus.setText("已完成");
                break;
            case "已退款":
                viewHolder.itemMyOrderStatus.setText("已退款");
                break;
            case "待支付":
                viewHolder.itemMyOrderStatus.setText("待支付");
                break;
            case "已取消":
                viewHolder.itemMyOrderStatus.setText("已取消");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (myPhoneCallModels == null) {
            return 0;
        }
        return myPhoneCallModels.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag stored during binding; the model is looked up only when a
        // listener is set.
        int pos = (int)v.getTag();
        if (onItemClickListener != null) {
            MyPhoneCallModel m = myPhoneCallModels.get(pos);
            onItemClickListener.onItemClick(v, pos, m.getBusid());
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides RecyclerView.ViewHolder's own itemView; the constructor gives it the same view, so
         * both names refer to one row.
         */
        public View itemView;

        @BindView(R.id.item_my_order_head_pic)
        MyImageView itemMyOrderHeadPic;
        @BindView(R.id.item_my_order_head_name)
        TextView itemMyOrderHeadName;
        @BindView(R.id.postitle)
        TextView postitle;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.item_my_order_head_time)
        TextView itemMyOrderHeadTime;
        @BindView(R.id.item_my_order_status)
        TextView itemMyOrderStatus;
        @BindView(R.id.item_my_order_symptom)
        TextView item_my_order_symptom;
        @BindView(R.id.item_my_order_create_time)
        TextView item_my_order_create_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked row view, its position as tagged at bind time, and that order's busid.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i, String busid);
    }
}
