/*
 * Shows prescription orders as a list, with one item_my_ask_order row per
 * PatientPrescribeListModel from the list given to the constructor. onCreateViewHolder inflates a
 * row, and its ViewHolder binds the five child views through ButterKnife. onBindViewHolder then
 * fills the doctor picture, name, order time, total and status badge from the model at that
 * position. A tap reports the row's bound position to whatever listener setOnItemClickListener
 * last stored, because the listener is read when the tap happens.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.PatientPrescribeListModel;
import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

/**
 * 患者开处方的订单List
 */
public class PatientPrescribeOrderAdapter extends RecyclerView.Adapter {
    /**
     * The caller's own list is kept by reference, so its later contents are what getItemCount and
     * onBindViewHolder read.
     */
    private List<PatientPrescribeListModel> dataList;
    private LayoutInflater inflater;
    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Used only as the Glide request context for the doctor picture.
     */
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PatientPrescribeOrderAdapter(Context context, List<PatientPrescribeListModel> data) {
        inflater = LayoutInflater.from(context);
        dataList = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View rootView = inflater.inflate(R.layout.item_my_ask_order, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PatientPrescribeListModel dataItem = dataList.get(position);
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Sends the position captured when the row was bound, not one looked up at tap
                    // time.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // A load starts only for a non-empty URL, and Glide shows doctor_icon if that load fails.
        // With an empty URL the image view is not touched.
        if (!TextUtils.isEmpty(dataItem.doctorpic)) {
            Glide.with(context)
                    .load(dataItem.doctorpic)
                    .error(R.drawable.doctor_icon)
                    .into(viewHolder.itemMyOrderHeadPic);
        }
        // 订单时间
        String time = "";
        if (!TextUtils.isEmpty(dataItem.time)) {
            time = dataItem.time;
        }
        // A null or empty time still shows the label, e.g. "订单时间:" with nothing after it.
        viewHolder.itemMyOrderHeadTime.setText("订单时间:" + time);
        // 医生姓名
        String doctor = "";
        if (!TextUtils.isEmpty(dataItem.doctor)) {
            doctor = dataItem.doctor;
        }
        viewHolder.itemMyOrderHeadName.setText(doctor);
        // 底部价格
        String total = "";
        if (!TextUtils.isEmpty(dataItem.total)) {
            total = dataItem.total;
        }
        // Appends 元 only when it is missing: "25" becomes "25元", "25元" stays as it is, and an
        // empty total shows just "元".
        if (!total.contains("元")) {
            total = total + "元";
        }
        viewHolder.itemMyOrderBottom.setText(total);
        // 状态
        String status = dataItem.status;
        // Codes 1 and 2 share the purple style, 3 uses the pink one, and 4 and 5 share the dark
        // one.
        switch (status == null ? "" : status) {
            //1:等待来电 2:等待配药 3:等待支付 4:完成 5:已失效
            case "1":
                viewHolder.itemMyOrderStatus.setText("等待来电");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#6542BF"));
                viewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order);
                break;
            case "2":
                viewHolder.itemMyOrderStatus.setText("等待配药");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#6542BF"));
                viewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order);
                break;
            case "3":
                viewHolder.itemMyOrderStatus.setText("等待支付");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#EB6877"));
                viewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order2);
                break;
            case "4":
                viewHolder.itemMyOrderStatus.setText("完成");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                viewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
            case "5":
                viewHolder.itemMyOrderStatus.setText("已失效");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                viewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter. ButterKnife.bind in the constructor
     * fills the annotated fields from the row view by id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_my_order_head_pic)
        MyImageView itemMyOrderHeadPic;  //头像
        @BindView(R.id.item_my_order_head_name)
        TextView itemMyOrderHeadName;    //名称
        @BindView(R.id.item_my_order_head_time)
        TextView itemMyOrderHeadTime;    //订单时间
        @BindView(R.id.item_my_order_bottom)
        TextView itemMyOrderBottom;     //底部价格
        @BindView(R.id.item_my_order_status)
        TextView itemMyOrderStatus;     //状态

        ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Receives the position that was bound into the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
