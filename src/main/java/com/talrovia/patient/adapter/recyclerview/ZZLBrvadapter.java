/*
 * Lists ZZLBModel.EvasBean entries, each with a name, a description and one of three rotating
 * images, and reports row taps by position. setDates replaces the whole list and refreshes the
 * view. The adapter keeps its own list of entries, so later changes to the caller's list are not
 * seen. Taps go to the OnItemClick set through setOnItemClick.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.ZZLBModel;

import java.util.ArrayList;
import java.util.List;

public class ZZLBrvadapter extends RecyclerView.Adapter<ZZLBrvadapter.ZZLBViewHolder> {

    private List<ZZLBModel.EvasBean> dates = new ArrayList<>();
    private Context context;
    private OnItemClick onItemClick;

    public ZZLBrvadapter(Context context) {
        this.context = context;
    }

    public void setOnItemClick(OnItemClick onItemClick1) {
        this.onItemClick = onItemClick1;
    }

    /**
     * Clearing and then adding copies the new entries into the adapter's own list. A null list
     * throws at addAll.
     */
    public void setDates(List<ZZLBModel.EvasBean> list) {
        dates.clear();
        dates.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ZZLBViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zzlb, viewGroup, false);
        ZZLBViewHolder viewHolder = new ZZLBViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(ZZLBViewHolder holder, final int position) {
        ZZLBModel.EvasBean evasBean = dates.get(position);
        // An empty name or description clears the text the view kept from an earlier row.
        if (!TextUtils.isEmpty(evasBean.getEva_name())) {
            holder.name.setText(evasBean.getEva_name());
        } else {
            holder.name.setText("");
        }
        if (!TextUtils.isEmpty(evasBean.getEva_desc())) {
            holder.desc.setText(evasBean.getEva_desc());
        } else {
            holder.desc.setText("");
        }
        // The image cycles every three rows. Positions 0, 3 and 6 get the first image, 1, 4 and 7
        // the second, and 2, 5 and 8 the third.
        int i = position % 3;
        switch (i) {
            case 0:
                holder.img.setImageResource(R.mipmap.pywa_zzlbitem1);
                break;
            case 1:
                holder.img.setImageResource(R.mipmap.pywa_zzlbitem2);
                break;
            case 2:
                holder.img.setImageResource(R.mipmap.pywa_zzlbitem3);
                break;
        }
        // The listener captures the position at bind time, so the reported index is where the row
        // stood when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onitemClick(position);
            }
        });

    }


    class ZZLBViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView desc;

        public ZZLBViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.pywa_zzlb_img);
            name = itemView.findViewById(R.id.pywa_zzlb_name);
            desc = itemView.findViewById(R.id.pywa_zzlb_desc);
        }
    }

    /**
     * Receives the zero-based index of the tapped row.
     */
    public interface OnItemClick {
        void onitemClick(int position);
    }
}
