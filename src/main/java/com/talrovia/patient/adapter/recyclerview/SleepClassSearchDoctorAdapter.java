/*
 * Shows doctor search results, each row with a round photo loaded by Glide, the doctor's name and
 * the hospital. Rows are read straight from the list passed to the constructor. Each created row
 * gets the adapter itself as its click listener. Binding stores the row's position in the view
 * tag, and onClick reads it back and forwards the view and position to the listener given to
 * setOnItemClickListener, if one is set.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.SleepClassDoctorModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SleepClassSearchDoctorAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Same list object the caller passed in. getItemCount and onBindViewHolder read it directly,
     * so a caller that changes it must notify the adapter before the screen matches.
     */
    private List<SleepClassDoctorModel> models;
    private Context context;

    public SleepClassSearchDoctorAdapter(List<SleepClassDoctorModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_class_search_doctor, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per created row, not once per bind. A recycled row bound
        // to a new position only needs a new tag, not a new listener.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The tag must be an Integer set here before any tap, because onClick casts it back to
        // int.
        viewHolder.view.setTag(position);


        SleepClassDoctorModel doctorModel = models.get(position);

        Glide.with(context).load(doctorModel.pic).into(viewHolder.sleepClassSearchDoctorImg);
        viewHolder.sleepClassSearchDoctorName.setText(doctorModel.name);
        viewHolder.sleepClassSearchDoctorHos.setText(doctorModel.hospital);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View v) {
        // Example: a row last bound at position 2 carries tag 2, so a tap calls ItemClick(row, 2).
        // With no listener set, the tap does nothing.
        int position = (int) v.getTag();
        if(onItemClickListener!=null){
            onItemClickListener.ItemClick(v,position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public View view;
        @BindView(R.id.sleep_class_search_doctor_img)
        CircleImageView sleepClassSearchDoctorImg;
        @BindView(R.id.sleep_class_search_doctor_name)
        TextView sleepClassSearchDoctorName;
        @BindView(R.id.sleep_class_search_doctor_hos)
        TextView sleepClassSearchDoctorHos;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
    public interface OnItemClickListener{
        void ItemClick(View itemView, int position);
    }
    /**
     * Null until setOnItemClickListener is called, which is why onClick checks it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
