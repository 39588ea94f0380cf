/*
 * Binds each reward cell. Filler cells are hidden but keep their grid slot. Real cells get a
 * picture, both texts, a state label, and a connecting line that appears only when size is greater
 * than one.
 */
package com.talrovia.patient.adapter.gridview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.listview.ListCellAdapter;
import com.talrovia.patient.model.MissionInfoModel;

import java.util.List;

/**
 * 任务阶段奖励: a grid cell per reward with picture, title, sub title and its state (status "0" can
 * be claimed, "1" not yet, "2" already claimed). Cells with show false only fill the grid and stay
 * invisible. size is the number of real rewards; with only one there is no path to draw between
 * the cells.
 */
public class MissionInfoAdapter extends ListCellAdapter<MissionInfoModel> {

    /**
     * Passed in separately from models, whose count may include fillers with show false. Only this
     * value decides whether the line appears.
     */
    private int size;

    public MissionInfoAdapter(List<MissionInfoModel> models, Context context, int size) {
        super(models, context, R.layout.item_mission_info);
        this.size = size;
    }

    @Override
    protected void bind(View cell, MissionInfoModel model) {
        // INVISIBLE rather than GONE, so the filler still takes up its cell and the real rewards
        // keep their grid positions.
        if (!model.show) {
            cell.setVisibility(View.INVISIBLE);
            return;
        }
        // Needed because a recycled cell may have been hidden while it showed a filler.
        cell.setVisibility(View.VISIBLE);
        Glide.with(context).load(model.pic).placeholder(R.drawable.place_holder_image)
                .into((ImageView) cell.findViewById(R.id.iv_mission_info_pic));
        ((TextView) cell.findViewById(R.id.tv_mission_info_title)).setText(model.title);
        ((TextView) cell.findViewById(R.id.tv_mission_info_subtitle)).setText(model.subtitle);
        String state;
        // Any status other than "0" or "2" falls to the last label, including "1", null or an
        // unknown value. Calling equals on the literal keeps null from throwing.
        if ("0".equals(model.status)) {
            state = "领取";
        } else if ("2".equals(model.status)) {
            state = "已领取";
        } else {
            state = "未达成";
        }
        ((TextView) cell.findViewById(R.id.tv_mission_info_status)).setText(state);
        cell.findViewById(R.id.view_mission_info_line).setVisibility(size > 1 ? View.VISIBLE : View.GONE);
    }
}
