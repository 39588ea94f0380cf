/*
 * Shows a list of online-prescription order records in a RecyclerView. Each row is inflated from
 * one layout and its views are bound by ButterKnife in the holder's constructor. onBindViewHolder
 * copies one PatientPrescribeListModel's doctor picture, name, title, hospital, price, time and
 * status into those views. Row clicks go with the row position to a listener the caller sets
 * later, and until then clicks do nothing. The list given to the constructor is kept by reference.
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
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.PatientPrescribeListModel;
import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

/**
 * 在线开方  订单记录View
 */
public class PatientPrescribeOrderAdapterNew extends RecyclerView.Adapter {
    private List<PatientPrescribeListModel> dataList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Optional; while null, row clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PatientPrescribeOrderAdapterNew(Context context, List<PatientPrescribeListModel> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so the row gets its layout params; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_my_ask_ordernew, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        PatientPrescribeListModel m = dataList.get(position);
        // A new listener is set on every bind, and it reports the position passed to this bind
        // call.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // Without a URL no load is started; if a load fails, Glide shows the default doctor icon
        // instead.
        if (!TextUtils.isEmpty(m.doctorpic)) {
            Glide.with(context).load(m.doctorpic).error(R.drawable.doctor_icon).into(viewHolder.itemMyOrderHeadPic);
        }

        String orderTime = TextUtils.isEmpty(m.time) ? "" : m.time;
        // A fixed "order time" label is prefixed, so an empty time still shows the label.
        viewHolder.itemMyOrderHeadTime.setText("订单时间: " + orderTime);

        String doctorName = TextUtils.isEmpty(m.doctor) ? "" : m.doctor;
        viewHolder.itemMyOrderHeadName.setText(doctorName);

        // The yuan suffix is added only when missing: "12.5" becomes "12.5元", "12.5元" stays as it
        // is, and an empty total shows just "元".
        String priceHai = TextUtils.isEmpty(m.total) ? "" : m.total;
        if (!priceHai.contains("元")) {
            priceHai += "元";
        }
        viewHolder.price.setText(priceHai);

        String postitle = m.postitle;
        if (!TextUtils.isEmpty(postitle)) {
            viewHolder.postitle.setText(postitle);
        } else {
            viewHolder.postitle.setText("");
        }

        String hospital = m.hospital;
        if (!TextUtils.isEmpty(hospital)) {
            viewHolder.hospital.setText(hospital);
        } else {
            viewHolder.hospital.setText("");
        }

        // Null becomes "" because a switch on a null String throws NullPointerException. Codes "1"
        // to "5" each set a label and a color, and an empty or other code matches no case.
        String status = m.status == null ? "" : m.status;
        switch (status) {
            case "1":
                viewHolder.itemMyOrderStatus.setText("待来电");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#A3A4B5"));
                break;
            case "2":
                viewHolder.itemMyOrderStatus.setText("待配药");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#A3A4B5"));
                break;
            case "3":
                viewHolder.itemMyOrderStatus.setText("待支付");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#F55353"));
                break;
            case "4":
                viewHolder.itemMyOrderStatus.setText("完成");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#8A5CFF"));
                break;
            case "5":
                viewHolder.itemMyOrderStatus.setText("已失效");
                viewHolder.itemMyOrderStatus.setTextColor(Color.parseColor("#A3A4B5"));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list goes through CommentUtil.isEmpty before size is called, and 0 is returned in
        // that case.
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; every annotated id must exist in the
     * row layout for ButterKnife.bind to succeed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_my_order_head_pic)
        MyImageView itemMyOrderHeadPic;
        @BindView(R.id.item_my_order_head_name)
        TextView itemMyOrderHeadName;
        @BindView(R.id.postitle)
        TextView postitle;
        @BindView(R.id.hospital)
        TextView hospital;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.item_my_order_head_time)
        TextView itemMyOrderHeadTime;
        @BindView(R.id.item_my_order_status)
        TextView itemMyOrderStatus;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the position of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
