/*
 * Gives ListRowAdapter the hot-doctor row layout, its holder and the binding of one
 * ChoiceDoctorModel. The list, row count and tap handling all come from ListRowAdapter, and the
 * list passed in stays the caller's own.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.ChoiceDoctorModel;
import com.talrovia.patient.R;

import java.util.List;

/**
 * 推荐医生: a horizontal card per doctor with avatar, name, hospital and popularity.
 */
public class HotDoctorAdapter extends ListRowAdapter<ChoiceDoctorModel, HotDoctorAdapter.ViewHolder> {

    public HotDoctorAdapter(Context context, List<ChoiceDoctorModel> doctors) {
        super(context, doctors);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_hot_doctor;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, ChoiceDoctorModel model) {
        // The placeholder shows while headpic loads; no separate error drawable is set here.
        Glide.with(context).load(model.headpic).placeholder(R.drawable.place_holder_image).into(holder.ivHead);
        holder.tvName.setText(model.name);
        holder.tvHospital.setText(model.hospital);
        holder.tvHot.setText(model.hot);
    }

    /**
     * The ids looked up here must exist in item_hot_doctor, or bind meets null views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvHospital;
        TextView tvHot;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_hot_doctor_head);
            tvName = itemView.findViewById(R.id.tv_hot_doctor_name);
            tvHospital = itemView.findViewById(R.id.tv_hot_doctor_hospital);
            tvHot = itemView.findViewById(R.id.tv_hot_doctor_hot);
        }
    }
}
