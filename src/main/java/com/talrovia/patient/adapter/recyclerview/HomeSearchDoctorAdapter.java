/*
 * Shows doctors from the home search as rows with a Glide-loaded head picture, a name, a title and
 * a hospital, and passes the tapped DoctorlistsBean to a listener. setList replaces the contents
 * and redraws every row; this adapter has no separate clear method. The holder's fields are filled
 * by ButterKnife through the matching ViewHolder_ViewBinding class.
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
import com.talrovia.patient.model.HomeSearchData;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索医生
 */
public class HomeSearchDoctorAdapter extends RecyclerView.Adapter<HomeSearchDoctorAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeSearchData.DoctorlistsBean> mList = new ArrayList<>();
    private onItemClickListener mListener;

    public HomeSearchDoctorAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_search_doctor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeSearchData.DoctorlistsBean model = mList.get(position);
        // doctor_icon is shown while the picture loads and when the load fails, so rows never show
        // a stale recycled avatar.
        Glide.with(mContext).load(model.headpic)
                .placeholder(R.drawable.doctor_icon)
                .error(R.drawable.doctor_icon)
                .into(holder.myImageview);
        holder.tv_doctor_name.setText(model.name);
        // Shows the model's postitle field in the title view.
        holder.tv_doctor_title.setText(model.postitle);
        holder.tv_doctor_hospital.setText(model.hospital);

        // The handler captures the model, and the listener is checked at tap time, so taps before
        // setOnItemClickListener are ignored.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(model);
            }
        });
    }

    /**
     * Copies elements into the adapter's own list; a null argument makes addAll throw.
     */
    public void setList(List<HomeSearchData.DoctorlistsBean> list) {
        mList.clear();
        mList.addAll(list);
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
        void onItemClick(HomeSearchData.DoctorlistsBean model);
    }

    /**
     * The fields are package-private so the ButterKnife binding class can assign them in
     * ButterKnife.bind.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
