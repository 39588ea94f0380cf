/*
 * Shows a list of prescription orders as rows in a RecyclerView. Each row is inflated from one
 * layout and wrapped in a ViewHolder whose fields ButterKnife fills. onBindViewHolder then copies
 * the doctor picture, name, order time, total and a status badge from the model at that position.
 * The list passed to the constructor is kept by reference. Clicks are forwarded as row positions
 * to a listener set through setOnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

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
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.DoctorPrescribeListModel;
import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

public class DoctorPrescribeOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes made to it by the caller are read on the next
     * count or bind.
     */
    private List<DoctorPrescribeListModel> dataList ;
    private LayoutInflater inflater;
    /**
     * Null until setOnItemClickListener is called; taps on rows do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;


    public DoctorPrescribeOrderAdapter(Context context, List<DoctorPrescribeListModel> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it. The RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_my_ask_order, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        DoctorPrescribeListModel model = dataList.get(position);

        // A new listener is set on every bind, so a recycled row reports the position it was most
        // recently bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // A null or empty picture URL skips the load. If a load fails, Glide shows the doctor_icon
        // drawable instead.
        if (!TextUtils.isEmpty(model.doctorpic)){
            Glide.with(context).load(model.doctorpic).error(R.drawable.doctor_icon).into(holder.itemMyOrderHeadPic);
        }

        // Null or empty fields become empty strings, so the time row shows only its label prefix
        // rather than the text null.
        String time = TextUtils.isEmpty(model.time)?"":model.time;
        holder.itemMyOrderHeadTime.setText("订单时间:"+time);

        String doctor = TextUtils.isEmpty(model.doctor)?"":model.doctor;
        holder.itemMyOrderHeadName.setText(doctor);

        String total = TextUtils.isEmpty(model.total)?"":model.total;
        // The currency unit is appended only when it is missing. For example, total "25" shows as
        // "25元", "25元" stays as is, and an empty total shows only the unit.
        if(!total.contains("元")){
            total =total+ "元";
        }
        holder.itemMyOrderBottom.setText(total);

        // A null status is mapped to the empty string because switching on a null String throws
        // NullPointerException. Status codes 1 to 5 each set a label, a text color and a
        // background. Any other value leaves the badge as it was.
        switch (model.status == null ? "" : model.status){
            case "1":
                holder.itemMyOrderStatus.setText("等待来电");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#6542BF"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order);
                break;
            case "2":
                holder.itemMyOrderStatus.setText("等待配药");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#6542BF"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order);
                break;
            case "3":
                holder.itemMyOrderStatus.setText("等待支付");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#EB6877"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order2);
                break;
            case "4":
                //已完成
                holder.itemMyOrderStatus.setText("完成");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
            case "5":
                //已失效
                holder.itemMyOrderStatus.setText("已失效");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder indexes into, so the positions
        // passed there run from 0 to size minus 1.
        return CommentUtil.isEmpty(dataList)?0:dataList.size();
    }

    /**
     * ButterKnife.bind locates the matching ViewBinding class and assigns these fields, which is
     * why they are package-visible and not private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_my_order_head_pic)
        MyImageView itemMyOrderHeadPic;
        @BindView(R.id.item_my_order_head_name)
        TextView itemMyOrderHeadName;
        @BindView(R.id.item_my_order_head_time)
        TextView itemMyOrderHeadTime;
        @BindView(R.id.item_my_order_bottom)
        TextView itemMyOrderBottom;
        @BindView(R.id.item_my_order_status)
        TextView itemMyOrderStatus;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the tapped row, as captured when that row was last bound.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    //设置Item监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
