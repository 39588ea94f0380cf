package com.talrovia.patient.adapter.gridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DiscoverMarketBottomModel;

import java.util.List;

/**
 * 商城商品格子: one cell per product with picture, name, cash price and sleep-coin price. It shows
 * the caller's list itself; the caller handles the cell clicks.
 */
public class DiscoverMarketBottomAdapter extends BaseAdapter {

    private List<DiscoverMarketBottomModel> models;
    private Context context;

    public DiscoverMarketBottomAdapter(List<DiscoverMarketBottomModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discover_market, parent, false);
        }
        DiscoverMarketBottomModel model = models.get(position);
        Glide.with(context).load(model.productpic).placeholder(R.drawable.place_holder_image)
                .into((ImageView) convertView.findViewById(R.id.iv_market_pic));
        ((TextView) convertView.findViewById(R.id.tv_market_name)).setText(model.productname);
        ((TextView) convertView.findViewById(R.id.tv_market_price)).setText("¥" + model.unitprice);
        ((TextView) convertView.findViewById(R.id.tv_market_smb_price)).setText(model.smbprice + "晚安豆");
        return convertView;
    }
}
