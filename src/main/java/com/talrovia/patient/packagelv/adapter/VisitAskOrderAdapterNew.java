/*
 * Shows a list of order records as rows in a RecyclerView and reports taps on them.
 * onCreateViewHolder inflates a row, makes this adapter its click handler and wraps it in a holder
 * whose views are bound by annotation. onBindViewHolder writes the row position into the view's
 * tag and copies one record's fields into the views. onClick reads that tag back to find the
 * record and passes its bus id to the listener set through setOnItemClickListener. The list given
 * to the constructor is stored as given, so changes to it take effect through the adapter.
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
import com.talrovia.patient.model.MyPlaceAskModel;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

public class VisitAskOrderAdapterNew extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Used only as the Glide context when row images are loaded or cleared.
     */
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<MyPlaceAskModel> myPlaceAskModels;
    /**
     * Null until setOnItemClickListener is called; until then taps are ignored.
     */
    private OnItemClickListener onItemClickListener;
    public VisitAskOrderAdapterNew(Context context, List<MyPlaceAskModel> myPlaceAskModels) {
        this.context = context;
        this.myPlaceAskModels = myPlaceAskModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_ask_orderxx, parent, false);
        // Every row shares this one listener, so the tapped row is identified only by the tag
        // written in onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myholder = (MyViewHolder) holder;

        // Rewritten on every bind, so a recycled view always carries the position of the row it
        // currently shows. onClick casts this tag back to int.
        myholder.itemView.setTag(position);

        MyPlaceAskModel myPlaceAskModel = this.myPlaceAskModels.get(position);

        String time = myPlaceAskModel.getDoctortime();
        // Each text view is set on both branches, to an empty string when the value is null or
        // empty. Holders are reused, so skipping the else branch would leave the previous row's
        // text showing.
        if (!TextUtils.isEmpty(time)) {
            myholder.itemMyOrderHeadTime.setText(time);
        } else {
            myholder.itemMyOrderHeadTime.setText("");
        }

        String pic = myPlaceAskModel.getDoctorpic();
        if (!TextUtils.isEmpty(pic)) {
            Glide.with(this.context).load(pic).into(myholder.itemMyOrderHeadPic);
        } else {
            // Clearing cancels any load still pending for this reused image view, so a late image
            // for the previous row cannot replace the placeholder set next.
            Glide.with(this.context).clear(myholder.itemMyOrderHeadPic);
            myholder.itemMyOrderHeadPic.setImageResource(R.drawable.doctor_icon);
        }

        String doctorname = myPlaceAskModel.getDoctorname();
        if (!TextUtils.isEmpty(doctorname)) {
            myholder.itemMyOrderHeadName.setText(doctorname);
        } else {
            myholder.itemMyOrderHeadName.setText("");
        }

        String price = myPlaceAskModel.getOrderprice();
        if (!TextUtils.isEmpty(price)) {
            myholder.price.setText(price);
        } else {
            myholder.price.setText("");
        }

        String hospital = myPlaceAskModel.getHospital();
        if (!TextUtils.isEmpty(hospital)) {
            myholder.hospital.setText(hospital);
        } else {
            myholder.hospital.setText("");
        }

        String postitle = myPlaceAskModel.getPostitle();
        if (!TextUtils.isEmpty(postitle)) {
            myholder.postitle.setText(postitle);
        } else {
            myholder.postitle.setText("");
        }

        String symptom = myPlaceAskModel.getSymptom();
        if (!TextUtils.isEmpty(symptom)) {
            myholder.item_my_order_symptom.setText(symptom);
        } else {
            myholder.item_my_order_symptom.setText("");
        }


        // Applies the same rule as the blocks above in one expression: null or empty order time is
        // shown as empty.
        myholder.ordertime_textview.setText(TextUtils.isEmpty(myPlaceAskModel.getOrdertime())? "" :  myPlaceAskModel.getOrdertime());

        String statusOrder = myPlaceAskModel.getStatus();

        // The colour is reset before the switch because only one case changes it. Without the
        // reset, a recycled holder would keep the highlight from an earlier row.
        myholder.itemMyOrderStatus.setTextColor(Color.parseColor("#202020"));
        // Null is mapped to an empty string because switching on a null String throws
        // NullPointerException. Three statuses are shown exactly as received. One received status
        // is shown under another label, and the last case changes the label and also sets the
        // highlight colour. Any other value, the empty string included, sets no text.
        switch (statusOrder == null ? "" : statusOrder) {
            case "已取消":
                myholder.itemMyOrderStatus.setText("已取消");
                break;
            case "已退款":
                myholder.itemMyOrderStatus.setText("已退款");
                break;
            case "已结束":
                myholder.itemMyOrderStatus.setText("已完成");
                break;
            case "待支付":
                myholder.itemMyOrderStatus.setText("待支付");
                break;
            case "预约成功":
                myholder.itemMyOrderStatus.setText("预约中");
                myholder.itemMyOrderStatus.setTextColor(Color.parseColor("#8989FE"));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe, matching the nullable list the constructor accepts.
        return myPlaceAskModels == null ? 0 : myPlaceAskModels.size();
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag written in onBindViewHolder, not from the holder.
        int position = (int) v.getTag();

        if (onItemClickListener != null) {
            MyPlaceAskModel orderModel = this.myPlaceAskModels.get(position);
            // The record's bus id is passed as the oid argument, together with the tapped view and
            // its position.
            onItemClickListener.onItemClick(v, position, orderModel.getBusid());
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * Callback for row taps. The third argument is the bus id of the tapped record.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String oid);
    }

    /**
     * Its annotated fields are filled by the binding class when ButterKnife.bind runs in the
     * constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_my_order_head_pic)
        MyImageView itemMyOrderHeadPic;
        @BindView(R.id.item_my_order_head_name)
        TextView itemMyOrderHeadName;
        @BindView(R.id.postitle)
        TextView postitle;
        @BindView(R.id.hospital)
        TextView hospital;
        @BindView(R.id.ordertime_textview)
        TextView ordertime_textview;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.item_my_order_head_time)
        TextView itemMyOrderHeadTime;
        @BindView(R.id.item_my_order_status)
        TextView itemMyOrderStatus;
        @BindView(R.id.item_my_order_symptom)
        TextView item_my_order_symptom;

        public View itemView;

        public MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            // Must come after super so the row view exists. It creates the generated binding,
            // which fills every annotated field or throws if one is missing.
            ButterKnife.bind(this, view);
        }
    }
}
