/*
 * Shows the caller's LiveDoctorModel list, with one name line and one content line per row and no
 * tap handling. The list is kept by reference, so the caller must notify the adapter after
 * changing it; a null list gives no rows.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.model.LiveDoctorModel;
import com.talrovia.patient.R;

import java.util.List;

/**
 * 直播间医生介绍: one row per heading (name) and its text (content).
 */
public class LiveDoctorAdapter extends RecyclerView.Adapter<LiveDoctorAdapter.ViewHolder> {

    private Context context;
    private List<LiveDoctorModel> models;

    public LiveDoctorAdapter(Context context, List<LiveDoctorModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both fields are set on every bind, so a recycled row never keeps another entry's text.
        LiveDoctorModel model = models.get(position);
        holder.tvName.setText(model.name);
        holder.tvContent.setText(model.content);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Looks up both text views once per created row, so item_live_doctor must hold these ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_live_doctor_name);
            tvContent = itemView.findViewById(R.id.tv_live_doctor_content);
        }
    }
}
