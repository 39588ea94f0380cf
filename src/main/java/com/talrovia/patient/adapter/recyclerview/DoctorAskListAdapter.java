/*
 * Lists doctors with no headers and binds each row through
 * HospitalizeDoctorItemViewHolder.bindData. The adapter is the click listener of every row and
 * reports a tap with its position and doctor id. Each row's position is stored in its item view's
 * tag at bind time and read back on click. insertDoctorList appends to the list given at
 * construction.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.viewholder.HospitalizeDoctorItemViewHolder;
import com.talrovia.patient.model.DoctorInfoModel;

import java.util.List;

public class DoctorAskListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<DoctorInfoModel> doctorInfoModels;

    private Context context;

    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list reference. getItemCount tolerates null, but insertDoctorList and
     * onClick need a non-null list, and insertDoctorList also needs it mutable.
     */
    public DoctorAskListAdapter(Context context, List<DoctorInfoModel> doctorInfoModels) {
        this.context = context;
        this.doctorInfoModels = doctorInfoModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hospitalize_item_doctor_ask_list, parent, false);
        final HospitalizeDoctorItemViewHolder viewHolder = new HospitalizeDoctorItemViewHolder(view);
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DoctorInfoModel doctorInfoModel = doctorInfoModels.get(position);
        HospitalizeDoctorItemViewHolder viewHolder = (HospitalizeDoctorItemViewHolder) holder;

        // Rewritten on each bind so a recycled view reports its current position.
        holder.itemView.setTag(position);

        viewHolder.bindData(context, doctorInfoModel);

    }

    @Override
    public int getItemCount() {
        if (doctorInfoModels == null) {
            return 0;
        } else {
            return doctorInfoModels.size();
        }
    }

    public void insertDoctorList(List<DoctorInfoModel> temp) {

        // start is the old size, so with 10 doctors and 5 new ones, rows 10 to 14 are announced.
        int start = doctorInfoModels.size();

        doctorInfoModels.addAll(temp);

        notifyItemRangeInserted(start, temp.size());

    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            int position = (int) v.getTag();
            // The doctor is looked up in the current list by the tagged position.
            onItemClickListener.onItemClick(v, position, doctorInfoModels.get(position).getDoctorid());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String doctorId);
    }


}
