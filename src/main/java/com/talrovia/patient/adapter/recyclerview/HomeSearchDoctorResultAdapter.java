/*
 * Shows doctor search results as rows with a Glide-loaded head picture, a name, a title and a
 * hospital, and passes the tapped HomeSearchDoctorResult to a listener. setList replaces the
 * contents and clear empties them, and both redraw every row. The holder's fields are filled by
 * ButterKnife through the matching ViewHolder_ViewBinding class.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.HomeSearchDoctorResult;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索医生
 */
public class HomeSearchDoctorResultAdapter extends RecyclerView.Adapter<HomeSearchDoctorResultAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeSearchDoctorResult> mList = new ArrayList<>();
    private onItemClickListener mListener;

    public HomeSearchDoctorResultAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_search_result_doctor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeSearchDoctorResult model = mList.get(position);
        // doctor_icon is shown while the picture loads and when the load fails, so a recycled row
        // never keeps another doctor's avatar.
        Glide.with(mContext).load(model.headpic)
                .placeholder(R.drawable.doctor_icon)
                .error(R.drawable.doctor_icon)
                .into(holder.myImageview);
        // The name view shows the model's title field, and the title view shows postitle.
        holder.tv_doctor_name.setText(model.title);
        holder.tv_doctor_title.setText(model.postitle);
        holder.tv_doctor_hospital.setText(model.hospital);
        // The handler captures the model, not the position, and skips taps while no listener is
        // set.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(model);
            }
        });
    }

    /**
     * Copies elements into the adapter's own list; a null argument makes addAll throw.
     */
    public void setList(List<HomeSearchDoctorResult> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, which leaves no rows.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface onItemClickListener {
        void onItemClick(HomeSearchDoctorResult model);
    }

    /**
     * The fields are package-private so the ButterKnife binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.myImageview)
        MyImageView myImageview;

        @BindView(R.id.tv_doctor_name)
        TextView tv_doctor_name;

        @BindView(R.id.tv_doctor_title)
        TextView tv_doctor_title;

        @BindView(R.id.tv_doctor_hospital)
        TextView tv_doctor_hospital;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
