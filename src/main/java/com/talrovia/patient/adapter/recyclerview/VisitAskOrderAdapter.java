/*
 * Shows the list of appointment orders. Each row shows the doctor's picture, loaded with Glide
 * through the stored context, along with the doctor's name, the appointment time, a line joining
 * time and price, and a status badge. The badge's text, color and background follow the status
 * string. Rows are tagged with their position. As the click listener for every row, the adapter
 * passes the clicked order's busid to the registered OnItemClickListener.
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
import com.talrovia.patient.R;
import com.talrovia.patient.model.MyPlaceAskModel;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

/**
 * 标题：VisitAskOrderAdapter
 * 功能：预约订单列表
 */
public class VisitAskOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    //list存放数据
    private List<MyPlaceAskModel> myPlaceAskModels;
    //用于加载图片的context
    private Context context;

    /**
     * Every Glide load and clear in onBindViewHolder goes through this context, so the image
     * requests are tied to it.
     */
    public VisitAskOrderAdapter(Context context, List<MyPlaceAskModel> myPlaceAskModels) {
        this.context = context;
        this.myPlaceAskModels = myPlaceAskModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row is also given the adapter as its click listener just below. onClick finds the
        // order from the position tag set during binding.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_ask_order, viewGroup, false);
        //给View设置监听
        view.setOnClickListener(this);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        myViewHolder.itemView.setTag(i);

        //获得数据
        MyPlaceAskModel myOrderModel = myPlaceAskModels.get(i);
        // Shown as "预约时间：" followed by the raw value. An empty value clears the text.
        String allReserveTime = myOrderModel.getDoctortime();
        if (!TextUtils.isEmpty(allReserveTime)) {
            String pattern = "预约时间：";
            allReserveTime = pattern + allReserveTime;
            myViewHolder.itemMyOrderHeadTime.setText(allReserveTime);
        } else {
            myViewHolder.itemMyOrderHeadTime.setText("");
        }
        String doctorPic = myOrderModel.getDoctorpic();
        if (!TextUtils.isEmpty(doctorPic)) {
            // A picture URL is loaded when one is present. Otherwise any Glide request still
            // attached to this reused view is cleared first, so an older load cannot later replace
            // the default doctor_icon.
            Glide.with(context).load(doctorPic).into(myViewHolder.itemMyOrderHeadPic);
        } else {
            Glide.with(context).clear(myViewHolder.itemMyOrderHeadPic);
            myViewHolder.itemMyOrderHeadPic.setImageResource(R.drawable.doctor_icon);
        }
        String doctorName = myOrderModel.getDoctorname();
        // The name is cleared when empty, not left alone, so a reused row does not keep an earlier
        // doctor's name.
        if (!TextUtils.isEmpty(doctorName)) {
            myViewHolder.itemMyOrderHeadName.setText(doctorName);
        } else {
            myViewHolder.itemMyOrderHeadName.setText("");
        }
        //订单时间
        String orderTime = myOrderModel.getOrdertime();
        //订单价格
        String orderPrice = myOrderModel.getOrderprice();
        // The bottom line joins order time and price with three spaces, e.g. "2 pm" and "88" give
        // "2 pm   88". An empty price clears the line.
        if (!TextUtils.isEmpty(orderPrice)) {
            String pattern = "   ";
            orderTime = orderTime + pattern + orderPrice;
            myViewHolder.itemMyOrderBottom.setText(orderTime);
        } else {
            myViewHolder.itemMyOrderBottom.setText("");
        }
        //状态
        String status = myOrderModel.getStatus();
        int res = -1;
        // The status text is first mapped to a code. Null becomes "" because switching on a null
        // String throws NullPointerException. Any text other than the five listed leaves res at
        // -1.
        switch (status == null ? "" : status) {
            case "已取消":
                res = 0;
                break;
            case "已退款":
                res = 1;
                break;
            case "已结束":
                res = 2;
                break;
            case "待支付":
                res = 3;
                break;
            case "预约成功":
                res = 4;
                break;
        }
        // Cancelled, refunded and ended orders share text color #251848 and round_my_order1.
        // Awaiting payment gets #EB6877 and round_my_order2. A successful booking gets #6542BF and
        // round_my_order. For example, "待支付" maps to res 3 and is drawn with #EB6877.
        switch (res) {
            case 0:
                myViewHolder.itemMyOrderStatus.setText("已取消");
                //对状态的样式进行编辑
                myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
            case 1:
                myViewHolder.itemMyOrderStatus.setText("已退款");
                //对状态的样式进行编辑
                myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
            case 2:
                myViewHolder.itemMyOrderStatus.setText("已结束");
                //对状态的样式进行编辑
                myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#251848"));
                myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order1);
                break;
            case 3:
                myViewHolder.itemMyOrderStatus.setText("待支付");
                //对状态的样式进行编辑
                myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#EB6877"));
                myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order2);
                break;
            case 4:
                myViewHolder.itemMyOrderStatus.setText("预约成功");
                //对状态的样式进行编辑
                myViewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#6542BF"));
                myViewHolder.itemMyOrderStatus.setBackgroundResource(R.drawable.round_my_order);
                break;
            // When res is -1, nothing is set, so the status view keeps the text and style it had
            // before.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (myPlaceAskModels == null) {
            return 0;
        } else {
            return myPlaceAskModels.size();
        }
    }

    //自定义ViewHolder类
    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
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

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // ButterKnife fills the five view fields here, before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    //自定义监听事件
    private OnItemClickListener onItemClickListener;

    @Override
    public void onClick(View view) {
        // The position comes from the tag written in onBindViewHolder. With no listener set, the
        // click does nothing.
        int index = (int) view.getTag();
        if (onItemClickListener != null) {
            MyPlaceAskModel myPlaceAskModel = myPlaceAskModels.get(index);
            String busId = myPlaceAskModel.getBusid();
            //运用自定义监听器
            onItemClickListener.onItemClick(view, index, busId);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked row, its position, and the order's busid as stored in the model.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String busId);
    }
}
