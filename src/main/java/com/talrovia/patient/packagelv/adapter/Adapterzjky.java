/*
 * Binds consultation order rows (Zjkybean): the doctor photo via Glide, the doctor name, total,
 * time, and a status label whose text and colour come from a numeric status code string.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.Zjkybean;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

public class Adapterzjky extends BaseQuickAdapter<Zjkybean, BaseViewHolder> {
    Context context;
    public Adapterzjky(int layoutResId, List<Zjkybean> data, Context context) {
        super(layoutResId,data);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, Zjkybean item) {

        String pic_url=item.getDoctorpic();
         MyImageView imageView = (MyImageView) helper.getView(R.id.item_my_order_head_pic);

         // If the photo URL fails to load, Glide shows the doctor_icon drawable instead.
         Glide.with(context).load(pic_url).error(R.drawable.doctor_icon).into(imageView);

        helper.setText(R.id.item_my_order_head_name, item.getDoctor());

        helper.setText(R.id.price, item.getTotal());

        helper.setText(R.id.item_my_order_head_time, item.getTime());

        String status = item.getStatus();

        TextView view = helper.getView(R.id.item_my_order_status);

        // Codes map as 1 awaiting call, 2 awaiting dispensing and 5 expired, all in grey; 3
        // awaiting payment in red; 4 done in purple. Any other value, or an empty or null status,
        // leaves the status view's text and colour as they were.
        if (!TextUtils.isEmpty(status)){

            if (status.equals("1")){
                view.setText("待来电");

                view.setTextColor(Color.parseColor("#A3A4B5"));

            }else if (status.equals("2")){

                view.setText("待配药");

                view.setTextColor(Color.parseColor("#A3A4B5"));

            }else if (status.equals("3")){

                view.setText("待支付");

                view.setTextColor(Color.parseColor("#F55353"));

            }else if (status.equals("5")){

                view.setText("已失效");

                view.setTextColor(Color.parseColor("#A3A4B5"));

            }else if (status.equals("4")){

                view.setText("完成");

                view.setTextColor(Color.parseColor("#8A5CFF"));

            }
        }
    }
}
