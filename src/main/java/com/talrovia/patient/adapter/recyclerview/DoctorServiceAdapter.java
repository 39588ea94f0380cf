/*
 * Shows DoctorInfoData.Inquiry entries as rows with an icon, title, subtitle, current price,
 * struck-through market price, an image loaded from adpic and a tv_solo_schedule view. Entries
 * live in the adapter's own list, which setItems replaces. Two inputs drive each bind: a status of
 * "Y" marks the entry enabled, and the type picks the icon pair and price styling. Clicks read the
 * position from the row's tag and go to a listener typed as
 * DoctorPrivilegeAdapter.OnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorInfoData;

import java.util.ArrayList;
import java.util.List;

public class DoctorServiceAdapter extends RecyclerView.Adapter<DoctorServiceAdapter.ViewHolder> {
    private List<DoctorInfoData.Inquiry> list;
    private Context context;
    /**
     * Typed with the interface declared in DoctorPrivilegeAdapter, so one listener implementation
     * fits both adapters.
     */
    public DoctorPrivilegeAdapter.OnItemClickListener onItemClickListener;

    public DoctorServiceAdapter(Context context) {
        this.list = new ArrayList<>();
        this.context = context;
    }

    public void setOnItemClickListener(DoctorPrivilegeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doctor_info_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        DoctorInfoData.Inquiry inquiry = list.get(position);
        // Only the exact string Y enables an entry. Null or any other status, such as N, disables
        // it. A disabled entry gets the disabled icon, shows tv_no_schedule, hides iv_vip and
        // halves the row's alpha.
        boolean isEnabled = "Y".equals(inquiry.status);
        // equals is called on the literal, so a null type falls through every branch without
        // throwing and leaves the icon unchanged.
        if ("imgtext".equals(inquiry.type)) {
            holder.iv_service.setImageResource(isEnabled ? R.mipmap.ic_doctor_detail_tuwen_normal : R.mipmap.ic_doctor_detail_tuwen_disable);
            // For the imgtext type, a non-empty market value switches tv_price to white 10sp text
            // on the bg_doctor_detail_remaining_count background. With an empty market value,
            // tv_price keeps whatever styling it had before.
            if (!TextUtils.isEmpty(inquiry.market)) {
                holder.tv_price.setBackgroundResource(R.drawable.bg_doctor_detail_remaining_count);
                holder.tv_price.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_price.setTextSize(10);
            }
        } else if ("appoint".equals(inquiry.type)) {
            // The appoint, visit and revisit types share the same price color and 14sp size and
            // differ only in their icon pair.
            holder.iv_service.setImageResource(isEnabled ? R.mipmap.ic_doctor_detail_phone_normal : R.mipmap.ic_doctor_detail_phone_disable);
            holder.tv_price.setTextColor(Color.parseColor("#7A63ED"));
            holder.tv_price.setTextSize(14);

        } else if ("visit".equals(inquiry.type)) {
            holder.iv_service.setImageResource(isEnabled ? R.mipmap.ic_doctor_detail_xianxia_normal : R.mipmap.ic_doctor_detail_xianxia_disable);
            holder.tv_price.setTextColor(Color.parseColor("#7A63ED"));
            holder.tv_price.setTextSize(14);

        } else if ("revisit".equals(inquiry.type)) {
            holder.iv_service.setImageResource(isEnabled ? R.mipmap.ic_doctor_detail_revisit_normal : R.mipmap.ic_doctor_detail_revisit_disable);
            holder.tv_price.setTextColor(Color.parseColor("#7A63ED"));
            holder.tv_price.setTextSize(14);

        }
        holder.tv_title.setText(inquiry.title);
        holder.tv_sub_title.setText(inquiry.subtitle);
        holder.tv_price.setText(inquiry.price);
        holder.tv_origin_price.setText(inquiry.market);


        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the market
        // price is drawn crossed out on every bind.
        holder.tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_no_schedule.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        if (isEnabled) {
            holder.iv_vip.setVisibility(View.VISIBLE);
            // The image is requested only for enabled entries. Disabled entries hide the view
            // without starting a load.
            Glide.with(context).load(inquiry.adpic).into(holder.iv_vip);
        } else {
            holder.iv_vip.setVisibility(View.GONE);
        }
        // Alpha is set in both cases, so a dimmed recycled row returns to full opacity when it is
        // rebound to an enabled entry.
        holder.itemView.setAlpha(isEnabled ? 1f : 0.5f);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public DoctorInfoData.Inquiry getItem(int position) {
        return list.get(position);
    }

    /**
     * Copies the given entries into the adapter's own list and redraws every row. A null argument
     * would make addAll throw after the list was cleared.
     */
    public void setItems(List<DoctorInfoData.Inquiry> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An inner, non-static class, so the click handler can reach the adapter's
     * onItemClickListener. That listener is read at click time, not when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_service)
        ImageView iv_service;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_sub_title)
        TextView tv_sub_title;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_origin_price)
        TextView tv_origin_price;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.tv_no_schedule)
        TextView tv_no_schedule;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick((int) v.getTag());
                    }
                }
            });
        }
    }
}
