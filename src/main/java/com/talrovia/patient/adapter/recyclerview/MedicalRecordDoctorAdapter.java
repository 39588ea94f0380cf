/*
 * Lists doctors with photo, name, title and hospital, and reports the tapped row's position. The
 * caller then looks the doctor up in its own list. The adapter keeps the caller's list by
 * reference and has no setter for it, so changes go through that list plus a notify call.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorInfoModel;

import java.util.List;

/**
 * Doctors to choose as the revisit's attending doctor.
 */
public class MedicalRecordDoctorAdapter extends RecyclerView.Adapter<MedicalRecordDoctorAdapter.ViewHolder> {
    private Context context;
    private List<DoctorInfoModel> doctorInfoModels;
    private onItemClickListener onItemClickListener;

    public MedicalRecordDoctorAdapter(Context context, List<DoctorInfoModel> doctorInfoModels) {
        this.context = context;
        this.doctorInfoModels = doctorInfoModels;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_medical_record_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DoctorInfoModel model = doctorInfoModels.get(position);
        holder.tvName.setText(model.getName());
        holder.tvTitle.setText(model.getPostitle());
        holder.tvHospital.setText(model.getHospital());
        // If the picture fails to load, Glide shows doctor_icon in its place, so a row never stays
        // without a head image.
        Glide.with(context).load(model.getPic()).error(R.drawable.doctor_icon).into(holder.ivHead);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, read at tap time so it matches the current layout
                // after inserts or removals.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return doctorInfoModels == null ? 0 : doctorInfoModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTitle;
        TextView tvHospital;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_record_doctor_head);
            tvName = itemView.findViewById(R.id.tv_record_doctor_name);
            tvTitle = itemView.findViewById(R.id.tv_record_doctor_title);
            tvHospital = itemView.findViewById(R.id.tv_record_doctor_hospital);
        }
    }

    /**
     * The lower-case type name is the same as the field that holds the listener; the field's
     * declared type refers to this interface.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
