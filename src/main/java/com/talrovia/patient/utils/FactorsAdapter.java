package com.talrovia.patient.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.bean.SleepAdviceVo;

import java.util.List;

/**
 * The factors found in a week or month report, one row each with its icon and title; a tap
 * opens the advice (handled by the report).
 */
public class FactorsAdapter extends BaseAdapter {
    private final List<SleepAdviceVo> mList;
    private final Context mContext;

    public FactorsAdapter(List<SleepAdviceVo> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SleepAdviceVo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_report_factor, parent, false);
        }
        SleepAdviceVo vo = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_factor_title)).setText(vo.getTitle());
        ImageView icon = convertView.findViewById(R.id.iv_factor_icon);
        if (!TextUtils.isEmpty(vo.getIconUrl())) {
            Glide.with(mContext).load(vo.getIconUrl()).into(icon);
        } else {
            icon.setImageDrawable(null);
        }
        return convertView;
    }
}
