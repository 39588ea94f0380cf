/*
 * Shows course entries (IndexModel.SchoolBean) in the item_school_new layout, each with a
 * Glide-loaded thumbnail and a title. Data arrives through setSchoolBeanList, which copies it into
 * the adapter's own list and redraws everything. Each bound row gets a click handler that passes
 * its bean to the OnItemClickListener when one is registered. It reads thumb and title, whereas
 * SchoolAdapter reads course_cover and course_name from the same bean type.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class SchoolNewAdapter  extends RecyclerView.Adapter<SchoolNewAdapter.ViewHolder>{

    private List<IndexModel.SchoolBean> schoolBeanList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(IndexModel.SchoolBean schoolBean);
    }
    private Context context;
    public SchoolNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing first and then copying means the rows shown always match the last list passed in; a
     * null list would throw from addAll.
     */
    public void setSchoolBeanList(List<IndexModel.SchoolBean> schoolBeans) {
        schoolBeanList.clear();
        schoolBeanList.addAll(schoolBeans);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_new, parent, false));
    }

    @Override
    public void onBindViewHolder(SchoolNewAdapter.ViewHolder holder, int position) {
        final IndexModel.SchoolBean schoolBean = schoolBeanList.get(position);
        // The placeholder drawable covers both the loading time and a failed load, so a recycled
        // row does not show the previous row's image while it waits.
        Glide.with(context).load(schoolBean.thumb)
                .placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image)
                .into(holder.iv_thumb);
        holder.tv_title.setText(schoolBean.title);
        // onItemClickListener is read when the row is clicked, not when it is bound, so
        // registering the listener after the list is displayed still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(schoolBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return schoolBeanList == null ? 0 : schoolBeanList.size();
    }

    /**
     * Each row's child views are looked up once, when the row is inflated, and kept for every
     * later bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyImageView iv_thumb;
        private TextView  tv_type;
        private TextView tv_title;
        private  TextView tv_price;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_type = itemView.findViewById(R.id.tv_type);
        }
    }
}
