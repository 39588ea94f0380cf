/*
 * Shows VipActiveModel entries as title and content rows, and reports taps with the entry's title,
 * active id and share data. One click handler, the adapter itself, is set on every row view at
 * creation. Each bind stores the row's position in the view's tag, and onClick reads that tag back
 * to look up the model. The caller's list is kept by reference and may be null.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.MVP.model.DiscoverShareDataModel;
import com.talrovia.patient.R;
import com.talrovia.patient.model.VipActiveModel;

import java.util.List;

public class VipActiveListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<VipActiveModel> vipActiveModels;
    private OnItemClickListener onItemClickListener;

    public VipActiveListAdapter(List<VipActiveModel> list) {
        this.vipActiveModels = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_active_list, parent, false);
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The tag is refreshed on every bind because recycled views move between positions.
        // onClick depends on it holding an Integer.
        viewHolder.itemView.setTag(position);
        VipActiveModel model = vipActiveModels.get(position);
        String title = model.getTitle();
        viewHolder.tv_title.setText(title);
        String content = model.getContent();
        viewHolder.tv_content.setText(content);
    }

    @Override
    public int getItemCount() {
        if (vipActiveModels == null) {
            return 0;
        }
        return vipActiveModels.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in onBindViewHolder, so the third row gives 2. It then reads
        // the model at that index only when a listener is set.
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            VipActiveModel model = vipActiveModels.get(position);
            onItemClickListener.onItemClick(v, position, model.getTitle(), model.getActiveid(), model.getSharedata());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, String title, String activeId, DiscoverShareDataModel model);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field shadows RecyclerView.ViewHolder.itemView and is assigned the same view in the
         * constructor.
         */
        public View itemView;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
