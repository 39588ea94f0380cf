/*
 * Binds each VIP purchase record (BuyVipBean) to its row: creation time, price, title and end
 * time.
 */
package com.talrovia.patient.packagelv.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.BuyVipBean;

import java.util.List;

public class Adapterbuyvip extends BaseQuickAdapter<BuyVipBean, BaseViewHolder> {
    public Adapterbuyvip(int layoutResId, List<BuyVipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyVipBean item) {
        helper.setText(R.id.text_buyvip_time,item.getCreatetime());
        // The price is shown after a yuan sign and a space, e.g. an orderprice of 30 becomes "￥
        // 30".
        helper.setText(R.id.text_buyvip_price,"￥ "+item.getOrderprice());
        helper.setText(R.id.text_buyvip_title2,item.getTitle());
        helper.setText(R.id.text_buyvip_endtime,item.getEndtime());

    }
}
