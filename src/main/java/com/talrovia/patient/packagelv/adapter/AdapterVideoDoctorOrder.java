/*
 * Fills each video-doctor order row from a VideoDoctorOrderBean: the package name, whether the
 * order was for self use or a gift, the amount, the purchase time and the expiry time, all set as
 * plain text.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.VideoDoctorOrderBean;

import java.util.List;

public class AdapterVideoDoctorOrder extends BaseQuickAdapter<VideoDoctorOrderBean, BaseViewHolder> {
    Context context;

    public AdapterVideoDoctorOrder(int layoutResId, List<VideoDoctorOrderBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDoctorOrderBean item) {
        // Single-person edition is the default label; only a bus_type2 of exactly "HHVD_2"
        // switches it to the three-person edition, so null or any other value keeps the default.
        String name = "视频医生单人版";
        if (!TextUtils.isEmpty(item.getBus_type2()) && "HHVD_2".equals(item.getBus_type2()))
            name = "视频医生三人版";
        helper.setText(R.id.name_text, name);
        // An empty or null phone marks the order as self use ("自用"); any phone number marks it as
        // a gift ("赠送").
        helper.setText(R.id.type_text, TextUtils.isEmpty(item.getPhone()) ? "自用" : "赠送");
        helper.setText(R.id.money_text, item.getAmount_fee());

        helper.setText(R.id.buytime_text, item.getBuyer_time());
        helper.setText(R.id.distime_text, item.getExpiration_time());

    }
}
