/*
 * Binds each SleepAdviceVo to a factor row, setting the title and loading the icon from its URL
 * with Glide.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.listview.ListCellAdapter;
import com.talrovia.patient.bean.SleepAdviceVo;

import java.util.List;

/**
 * The factors found in a week or month report, one row each with its icon and title; a tap
 * opens the advice (handled by the report).
 */
public class FactorsAdapter extends ListCellAdapter<SleepAdviceVo> {

    public FactorsAdapter(List<SleepAdviceVo> list, Context context) {
        super(list, context, R.layout.item_report_factor);
    }

    @Override
    protected void bind(View cell, SleepAdviceVo vo) {
        ((TextView) cell.findViewById(R.id.tv_factor_title)).setText(vo.getTitle());
        ImageView icon = cell.findViewById(R.id.iv_factor_icon);
        // An empty or null URL clears the image instead, so the icon view never keeps an image
        // from an earlier bind.
        if (!TextUtils.isEmpty(vo.getIconUrl())) {
            Glide.with(context).load(vo.getIconUrl()).into(icon);
        } else {
            icon.setImageDrawable(null);
        }
    }
}
