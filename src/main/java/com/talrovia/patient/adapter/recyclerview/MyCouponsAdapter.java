/*
 * Shows a user's coupons in a RecyclerView, one row per CouponsModel. onBindViewHolder picks a
 * discount layout or a cash layout from the coupon's type label, sets the matching background and
 * date colour, and fills in expiry and description. Each bind also stores the position as the
 * row's tag and registers the adapter as the row's click handler. onClick then turns the tag back
 * into a model and hands its coupon id to the listener set through setOnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.CouponsModel;

import java.util.List;

/**
 * desc：优惠券适配器
 */

public class MyCouponsAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private List<CouponsModel> couponsModels;

    private OnItemClickListener onItemClickListener;

    public MyCouponsAdapter(List<CouponsModel> couponsModels) {
        this.couponsModels = couponsModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons_list, parent, false);
        return new MyViewHolder(v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        // The tag and listener are set on every bind, so the tag matches the row this view
        // currently shows.
        myViewHolder.ll_item.setTag(position);
        myViewHolder.ll_item.setOnClickListener(this);

        CouponsModel mode=this.couponsModels.get(position);

        String type=mode.getType();
        String num=mode.getNum();
        // An empty or null type skips all of the filling below, including expiry and description.
        if (!TextUtils.isEmpty(type)) {
            if ("折扣券".equals(type)) {
                myViewHolder.ll_discount.setVisibility(View.VISIBLE);
                myViewHolder.ll_money.setVisibility(View.GONE);
                myViewHolder.ll_item.setBackgroundResource(R.drawable.coupons_icon);
                myViewHolder.tv_date.setTextColor(Color.parseColor("#7B71FF"));
                myViewHolder.tv_discount_type.setText(type);//优惠券---折扣券
                //0.99  --》  0    .99  1    1---》1.0
                if(TextUtils.isEmpty(num) || !num.contains(".")){
                    // Appending ".0" gives a value without a point a second part for split[1].
                    num=num+".0";
                }
                // split takes a regex, so the point is escaped; the integer part goes to the left
                // text, and the fractional part, with its point put back, goes to the right text.
                String[] split = num.split("\\.");
                myViewHolder.tv_discount_left.setText(split[0]);
                myViewHolder.tv_discount_right.setText("."+split[1]);

            }
            // This is checked separately from the discount case; a type that matches neither label
            // sets only the expiry and description below.
            if ("现金券".equals(type)) {
                myViewHolder.ll_money.setVisibility(View.VISIBLE);
                myViewHolder.ll_discount.setVisibility(View.GONE);
                myViewHolder.ll_item.setBackgroundResource(R.drawable.coupons_icon1);
                myViewHolder.tv_date.setTextColor(Color.parseColor("#FF927D"));
                myViewHolder.tv_discount_type.setText(type);
                // The cash value is shown as given, without splitting.
                myViewHolder.tv_price_value.setText(num);

            }
            String expiredtime=mode.getExpiredtime();
            // An empty expiry or content leaves that text untouched; otherwise the date reads
            // "有效期至  " followed by the expiry string.
            if (!TextUtils.isEmpty(expiredtime)) {
                myViewHolder.tv_date.setText("有效期至  "+expiredtime);
            }
            String content=mode.getContent();
            if (!TextUtils.isEmpty(content)) {
                myViewHolder.tv_coupons_desc.setText(content);
            }

        }



    }

    @Override
    public int getItemCount() {
        return couponsModels==null?0:couponsModels.size();
    }
    @Override
    public void onClick(View v) {
        // onBindViewHolder set the tag to the row position, and it is unboxed back to int here.
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            CouponsModel mode=this.couponsModels.get(position);
            onItemClickListener.onItemClick(v, position,mode.getCouponid());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.tv_discount_type)
        TextView tv_discount_type;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_coupons_desc)
        TextView tv_coupons_desc;

        @BindView(R.id.tv_discount_left)
        TextView tv_discount_left;
        @BindView(R.id.tv_discount_right)
        TextView tv_discount_right;
        @BindView(R.id.tv_price_value)
        TextView tv_price_value;
        @BindView(R.id.ll_discount)
        LinearLayout ll_discount;
        @BindView(R.id.ll_money)
        LinearLayout ll_money;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Click callback that gives the row's position and the coupon id of the model at that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos,String mCouponid);
    }
}
