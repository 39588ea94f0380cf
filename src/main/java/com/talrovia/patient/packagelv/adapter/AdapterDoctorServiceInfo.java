/*
 * Binds service-detail rows: title, content and number text, with the original price and the vip
 * badge hidden on every row. An icon is chosen from the item's type and from whether its remaining
 * count is positive. Clicks on service_layout go to the adapter's item-child click listener.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.ServiceOrderDetailBean;

import java.util.List;

/**
 * @Function: 服务包详情
 */
public class AdapterDoctorServiceInfo extends BaseQuickAdapter<ServiceOrderDetailBean, BaseViewHolder> {

    Context context;

    public AdapterDoctorServiceInfo(int layoutResId, List<ServiceOrderDetailBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceOrderDetailBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_sub_title, item.getContent());
        helper.setText(R.id.tv_price, item.getNumber());
        // Hidden on every bind, whatever the item holds.
        helper.setGone(R.id.tv_origin_price, true);
        helper.setGone(R.id.iv_vip, true);
        // For an empty or unknown type, iv_service keeps the image from the layout or from the
        // row's last bind.
        if (!TextUtils.isEmpty(item.getType())) {
            if ("imgtext".equals(item.getType())) {
                // A remaining count above zero gives the normal icon; zero or less gives the
                // disabled one. The appoint and visit branches follow the same rule.
                helper.setImageResource(R.id.iv_service, item.getResidue_degree() > 0
                        ? R.mipmap.ic_doctor_detail_tuwen_normal
                        : R.mipmap.ic_doctor_detail_tuwen_disable);
            } else if ("appoint".equals(item.getType())) {
                helper.setImageResource(R.id.iv_service, item.getResidue_degree() > 0
                        ? R.mipmap.ic_doctor_detail_phone_normal
                        : R.mipmap.ic_doctor_detail_phone_disable);
            } else if ("visit".equals(item.getType())) {
                helper.setImageResource(R.id.iv_service, item.getResidue_degree() > 0
                        ? R.mipmap.ic_doctor_detail_xianxia_normal
                        : R.mipmap.ic_doctor_detail_xianxia_disable);
            }
        }

        helper.setTextColor(R.id.tv_price, context.getResources().getColor(R.color.color202020));
        // Registers the view with BaseQuickAdapter, so taps reach the listener set with
        // setOnItemChildClickListener together with the row position.
        helper.addOnClickListener(R.id.service_layout);
    }
}
