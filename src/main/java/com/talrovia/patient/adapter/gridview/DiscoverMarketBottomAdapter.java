/*
 * Fills each product cell through ListCellAdapter, which inflates item_discover_market only when
 * no recycled cell is offered and calls bind for every position.
 */
package com.talrovia.patient.adapter.gridview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.listview.ListCellAdapter;
import com.talrovia.patient.model.DiscoverMarketBottomModel;

import java.util.List;

/**
 * 商城商品格子: one cell per product with picture, name, cash price and sleep-coin price. It shows
 * the caller's list itself; the caller handles the cell clicks.
 */
public class DiscoverMarketBottomAdapter extends ListCellAdapter<DiscoverMarketBottomModel> {

    public DiscoverMarketBottomAdapter(List<DiscoverMarketBottomModel> models, Context context) {
        super(models, context, R.layout.item_discover_market);
    }

    /**
     * All four views are set on every call, since a reused cell would otherwise show the previous
     * product. Glide keeps the placeholder up until the picture arrives. Prices are concatenated
     * exactly as given; for example, a unitprice of 12.5 shows "¥12.5".
     */
    @Override
    protected void bind(View cell, DiscoverMarketBottomModel model) {
        Glide.with(context).load(model.productpic).placeholder(R.drawable.place_holder_image)
                .into((ImageView) cell.findViewById(R.id.iv_market_pic));
        ((TextView) cell.findViewById(R.id.tv_market_name)).setText(model.productname);
        ((TextView) cell.findViewById(R.id.tv_market_price)).setText("¥" + model.unitprice);
        ((TextView) cell.findViewById(R.id.tv_market_smb_price)).setText(model.smbprice + "晚安豆");
    }
}
