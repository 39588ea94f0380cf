package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.ChoiceDoctorModel;
import com.talrovia.patient.R;
import com.talrovia.patient.listener.OnItemClickListener;

import java.util.List;

/**
 * 推荐医生: a horizontal card per doctor with avatar, name, hospital and popularity.
 */
public class HotDoctorAdapter extends RecyclerView.Adapter<HotDoctorAdapter.ViewHolder> {

    private Context context;
    private List<ChoiceDoctorModel> doctors;
    private OnItemClickListener onItemClickListener;

    public HotDoctorAdapter(Context context, List<ChoiceDoctorModel> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ChoiceDoctorModel doctor = doctors.get(position);
        Glide.with(context).load(doctor.headpic).placeholder(R.drawable.place_holder_image).into(holder.ivHead);
        holder.tvName.setText(doctor.name);
        holder.tvHospital.setText(doctor.hospital);
        holder.tvHot.setText(doctor.hot);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return doctors == null ? 0 : doctors.size();
    }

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
