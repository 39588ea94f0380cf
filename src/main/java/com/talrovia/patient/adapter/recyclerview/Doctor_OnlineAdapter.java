/*
 * Shows a list of doctors in a RecyclerView, one row per DoctorInfoModel, with photo, name, title,
 * hospital and a tag for main doctors. The adapter owns its own list: setDoctors replaces its
 * contents, addDoctors appends to it, and both ask the view to rebind every row. Each bind sets
 * every view of the row in both branches of each check, so a recycled row keeps nothing from the
 * doctor it showed before. Row taps reach the listener given to setOnItemClick as the position the
 * row was bound with.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class Doctor_OnlineAdapter extends RecyclerView.Adapter<Doctor_OnlineAdapter.Doctor_OnlineViewHolder> {
    /**
     * The adapter's own list of rows: callers' lists are copied into it, so adding or removing
     * items in a caller's list later does not change what is shown until the list is passed in
     * again.
     */
    private List<DoctorInfoModel> doctors = new ArrayList<>();
    private Context context;
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        /**
         * position is the row's index in the adapter's list at the time the row was bound.
         */
        void onClick(int position);
    }

    public Doctor_OnlineAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing first leaves the adapter holding exactly the given doctors, and an empty list
     * empties it; notifyDataSetChanged rebinds all rows because no finer change is reported.
     */
    public void setDoctors(List<DoctorInfoModel> doctors) {
        this.doctors.clear();
        this.doctors.addAll(doctors);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so 10 rows plus a page of 10 gives 20, with the new ones at
     * positions 10 to 19; the whole list is still reported as changed.
     */
    public void addDoctors(List<DoctorInfoModel> doctors) {
        this.doctors.addAll(doctors);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Doctor_OnlineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.hospitalize_item_doctor_ask_list2, parent, false);
        Doctor_OnlineViewHolder holder = new Doctor_OnlineViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Doctor_OnlineViewHolder holder, int position) {

        DoctorInfoModel doctorInfoModel = doctors.get(position);
        String doctorHeadUrl = doctorInfoModel.getPic();
        // With a URL, Glide loads the photo and shows doctor_icon if the load fails; without one,
        // the view's Glide request is cleared first, so a load started for this row's earlier
        // doctor cannot finish later and replace the default icon.
        if (!TextUtils.isEmpty(doctorHeadUrl)) {
            Glide.with(context).load(doctorHeadUrl).error(R.drawable.doctor_icon).into(holder.myImageview);
        } else {
            Glide.with(context).clear(holder.myImageview);
            holder.myImageview.setImageResource(R.drawable.doctor_icon);
        }
        // Name, title and hospital are written when non-empty. An empty value clears the text, so a
        // reused row does not keep the previous doctor's details.
        if (!TextUtils.isEmpty(doctorInfoModel.getName())) {
            holder.tv_doctor_name.setText(doctorInfoModel.getName());
        } else {
            holder.tv_doctor_name.setText("");
        }
        if (!TextUtils.isEmpty(doctorInfoModel.getPostitle())) {
            holder.tv_doctor_title.setText(doctorInfoModel.getPostitle());
        } else {
            holder.tv_doctor_title.setText("");
        }
        if (!TextUtils.isEmpty(doctorInfoModel.getHospital())) {
            holder.tv_doctor_hospital.setText(doctorInfoModel.getHospital());
        } else {
            holder.tv_doctor_hospital.setText("");
        }
        // Only the exact value "Y" marks a main doctor, showing the tag and using a color resource
        // for the name; any other value, null included, hides the tag and sets a fixed color, so
        // each branch undoes what the other sets.
        if ("Y".equals(doctorInfoModel.getIsmain())) {
            holder.tv_doctor_tag.setVisibility(View.VISIBLE);
            holder.tv_doctor_name.setTextColor(context.getResources().getColor(R.color.doctor_info_purple_text_color));
        } else {
            holder.tv_doctor_tag.setVisibility(View.GONE);
            holder.tv_doctor_name.setTextColor(Color.parseColor("#180C42"));
        }
        // Each bind sets a new listener on the row, replacing the one from its earlier binding; it
        // reports the position this bind received.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClick.onClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }


    /**
     * Holds the row's five views, looked up once when the row is created, so each bind works on
     * stored references instead of searching the view tree.
     */
    class Doctor_OnlineViewHolder extends RecyclerView.ViewHolder {
        private MyImageView myImageview;
        private TextView tv_doctor_name;
        private TextView tv_doctor_title;
        private TextView tv_doctor_tag;
        private TextView tv_doctor_hospital;

        public Doctor_OnlineViewHolder(@NonNull View itemView) {
            super(itemView);
            myImageview = itemView.findViewById(R.id.myImageview);
            tv_doctor_name = itemView.findViewById(R.id.tv_doctor_name);
            tv_doctor_title = itemView.findViewById(R.id.tv_doctor_title);
            tv_doctor_tag = itemView.findViewById(R.id.tv_doctor_tag);
            tv_doctor_hospital = itemView.findViewById(R.id.tv_doctor_hospital);
        }
    }

}
