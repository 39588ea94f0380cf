/*
 * Lists course orders in a RecyclerView, one row per MyOrderItemModel, showing cover image, time,
 * price, lecturer name and course name. The adapter itself is the click handler of every row.
 * onCreateViewHolder attaches it once per inflated view, and onBindViewHolder stores the current
 * position as the view's tag. onClick reads that tag back and passes the position and the order's
 * id to the listener set through setOnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.MyOrderItemModel;

import java.util.List;

/**
 * desc：我的课程--订单
 */

public class MyClassOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Context context;
    private List<MyOrderItemModel> myOrderItemModels;

    private OnItemClickListener onItemClickListener;

    public MyClassOrderAdapter(Context context, List<MyOrderItemModel> myOrderItemModels) {
        this.context = context;
        this.myOrderItemModels = myOrderItemModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class_order, parent, false);
        // The click handler is attached once per inflated view rather than on each bind; the
        // position comes from the tag refreshed on each bind, so a recycled view reports its
        // current row.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;

        myViewHolder.itemView.setTag(position);

        MyOrderItemModel mode=myOrderItemModels.get(position);
        String course_cover=mode.course_cover;
        // Glide loads the cover with the adapter's context only when the cover string is
        // non-empty.
        if (!TextUtils.isEmpty(course_cover)) {
            Glide.with(context).load(course_cover).into(myViewHolder.iv_order_pic);
        }
        String time=mode.time;
        if (!TextUtils.isEmpty(time)) {
            myViewHolder.tv_time.setText(time);
        } else {
            myViewHolder.tv_time.setText("");
        }

        String money=mode.money;
        // A price of "12" shows as "￥12"; an empty price clears the text.
        myViewHolder.ivOrderQianText.setText(TextUtils.isEmpty(money) ? "" : "￥" + money);

        String lecturer_name=mode.lecturer_name;
        myViewHolder.pywa_scdd_desc.setText(TextUtils.isEmpty(lecturer_name) ? "" : lecturer_name);


        String course_name=mode.course_name;
        myViewHolder.tv_title.setText(TextUtils.isEmpty(course_name) ? "" : course_name);


    }

    @Override
    public int getItemCount() {

        return myOrderItemModels==null?0:myOrderItemModels.size();
    }
    @Override
    public void onClick(View v) {
        // The tag holds the position that setTag boxed in onBindViewHolder, and it is unboxed back
        // to int here.
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            MyOrderItemModel mode=myOrderItemModels.get(position);
            onItemClickListener.onItemClick(v, position,mode.orderid);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Refers to the same view as the inherited itemView field it hides.
         */
        public View itemView;
        @BindView(R.id.iv_order_qian_text)
        TextView ivOrderQianText;
        @BindView(R.id.iv_order_pic)
        ImageView iv_order_pic;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.pywa_scdd_desc)
        TextView pywa_scdd_desc;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Row click callback that carries the row's position and the order id of the model at that
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos,String order_id);
    }
}
