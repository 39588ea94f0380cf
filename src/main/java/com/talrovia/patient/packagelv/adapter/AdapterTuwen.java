/*
 * Binds consultation order rows. It loads the doctor's picture with Glide, showing doctor_icon
 * while loading and on error. It fills the doctor name, title, order time, hospital and price text
 * from the TuWenBean.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.TuWenBean;

import java.util.List;

/**
 * @Function: 图文咨询
 */
public class AdapterTuwen extends BaseQuickAdapter<TuWenBean, BaseViewHolder> {

    Context context;

    public AdapterTuwen(int layoutResId, List<TuWenBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TuWenBean item) {

        ImageView img_head_bg = helper.getView(R.id.item_my_order_head_pic);
        // dontAnimate makes the loaded picture appear without a transition, and the placeholder
        // stops a recycled row from briefly showing the previous doctor's picture.
        Glide.with(context).load(item.getDoctorpic()).dontAnimate().placeholder(R.drawable.doctor_icon).error(R.drawable.doctor_icon).into(img_head_bg);
        helper.setText(R.id.doctorname,item.getDoctorname());
        helper.setText(R.id.doctorname,item.getDoctorname());
        helper.setText(R.id.postitle,item.getPostitle());
        helper.setText(R.id.tuwentime,item.getOrdertime());
        helper.setText(R.id.tuwenhospital,item.getHospital());
        helper.setText(R.id.tuwenprice,item.getOrderprice());

    }
}
