/*
 * Shows phone-appointment orders with the same item_my_ask_order row layout, one row per
 * MyPhoneCallModel. The adapter itself is the click listener of every row. onCreateViewHolder
 * registers it once per inflated view, onBindViewHolder stores the row's position as the view tag,
 * and onClick reads that tag to find the model and pass its busid to the outside listener. The
 * time, picture, name and price views are each reset when their value is empty, so they show
 * nothing left over from a recycled row's earlier item.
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
import com.talrovia.patient.R;
import com.talrovia.patient.model.MyPhoneCallModel;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

/**
 * 电话预约订单列表
 */
public class PhoneCallOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    //数据
    private List<MyPhoneCallModel> myPhoneCallModels;
    /**
     * Glide request context for the doctor picture.
     */
    private Context context;
    /**
     * Null until setOnItemClickListener is called, and onClick does nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public PhoneCallOrderAdapter(Context context, List<MyPhoneCallModel> myPhoneCallModels) {
        this.context = context;
        this.myPhoneCallModels = myPhoneCallModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's own context rather than the stored one. attachToRoot is false
        // because RecyclerView attaches the row.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_my_ask_order, viewGroup, false);
        // Set once per created view, not on each bind. The row's identity comes only from the tag
        // that onBindViewHolder writes.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // The int is boxed to an Integer tag, and onClick casts it back with (int). The tag must
        // therefore be set before the row can be tapped, and must stay an Integer.
        holder.itemView.setTag(i);
        //取值
        MyPhoneCallModel myPhoneCallModel = myPhoneCallModels.get(i);

        // 预约时间
        String doctortime = myPhoneCallModel.getDoctortime();
        // An empty or null time clears the text instead of showing the "预约时间：" label alone.
        if (!TextUtils.isEmpty(doctortime)) {
            holder.itemMyOrderHeadTime.setText("预约时间：" + doctortime);
        } else {
            holder.itemMyOrderHeadTime.setText("");
        }
        // 医生头像
        String doctorpic = myPhoneCallModel.getDoctorpic();
        if (!TextUtils.isEmpty(doctorpic)){
            Glide.with(context).load(doctorpic).into(holder.itemMyOrderHeadPic);
        }else {
            // Clearing the Glide request first stops an earlier load on this recycled view from
            // later replacing the doctor_icon placeholder.
            Glide.with(context).clear(holder.itemMyOrderHeadPic);
            holder.itemMyOrderHeadPic.setImageResource(R.drawable.doctor_icon);
        }

        //医生姓名
        String doctorname = myPhoneCallModel.getDoctorname();
        if (!TextUtils.isEmpty(doctorname)) {
            holder.itemMyOrderHeadName.setText(doctorname);
        } else {
            holder.itemMyOrderHeadName.setText("");
        }

        /**
         * 价格
         */
        String ordertime = myPhoneCallModel.getOrdertime();
        String orderprice = myPhoneCallModel.getOrderprice();
        // Only orderprice decides whether the line is shown. ordertime and price are joined by
        // three spaces, e.g. "10:00" and "50" give "10:00   50".
        if (!TextUtils.isEmpty(orderprice)) {
            holder.itemMyOrderBottom.setText(ordertime + "   " + orderprice);
        } else {
            holder.itemMyOrderBottom.setText("");
        }

        /**
         * 电话预约状态
         */
        String status = myPhoneCallModel.getStatus();
        // The cases match the display text itself, and the label shown equals the case value.
        switch (status == null ? "" : status) {
            // No default branch exists, so a status other than these five leaves the badge's
            // earlier text, color and background in place.
            case "已取消":
                holder.itemMyOrderStatus.setText("已取消");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
            case "已退款":
                holder.itemMyOrderStatus.setText("已退款");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
            case "已结束":
                holder.itemMyOrderStatus.setText("已结束");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
            case "待支付":
                holder.itemMyOrderStatus.setText("待支付");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#EB6877"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order2);
                break;
            case "预约成功":
                holder.itemMyOrderStatus.setText("预约成功");
                holder.itemMyOrderStatus.setTextColor(Color.parseColor("#6542BF"));
                holder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return myPhoneCallModels == null ? 0 : myPhoneCallModels.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position from the row's last bind, not a fresh adapter position. A view
        // without an Integer tag would make this cast throw.
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            // The model is looked up only when a listener exists, and only its busid is passed on
            // together with the view and position.
            MyPhoneCallModel myPhoneCallModel = myPhoneCallModels.get(position);
            onItemClickListener.onItemClick(v, position, myPhoneCallModel.getBusid());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * busId is the tapped model's getBusid value, passed on without any check.
         */
        void onItemClick(View view, int position, String busId);
    }

    //View
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder.itemView with the same row view, and holder.itemView in
         * the adapter reads this field.
         */
        public View itemView;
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

        /**
         * ButterKnife.bind fills the five annotated views from the row. The class is not static,
         * so each holder keeps a reference to its adapter.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
