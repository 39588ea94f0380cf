/*
 * Lists a doctor's privileges, with each row showing a title and a subtitle. The adapter owns its
 * own list, which setItems replaces wholesale, and getItem returns an entry by position. A row
 * click reads the position stored in the row view's tag during binding and passes it to an
 * optional listener.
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

import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorInfoData;

import java.util.ArrayList;
import java.util.List;

public class DoctorPrivilegeAdapter extends RecyclerView.Adapter<DoctorPrivilegeAdapter.ViewHolder> {
    private List<DoctorInfoData.Privilege> list;
    private Context context;
    public OnItemClickListener onItemClickListener;

    public DoctorPrivilegeAdapter(Context context) {
        // Starts empty, so getItemCount returns zero until setItems is called.
        this.list = new ArrayList<>();
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doctor_detail_privilege, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag carries the position to the click handler, which is set up once in the
        // ViewHolder constructor. It is rewritten on every bind, so a recycled row reports its
        // current position.
        holder.itemView.setTag(position);
        DoctorInfoData.Privilege privilege = list.get(position);
        holder.tv_title.setText(privilege.title);
        holder.tv_sub_title.setText(privilege.subtitle);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the given entries into the adapter's own list and redraws every row. The argument
     * must not be null: addAll would throw after the clear had already emptied the list.
     */
    public void setItems(List<DoctorInfoData.Privilege> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public DoctorInfoData.Privilege getItem(int position) {
        return list.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An inner, non-static class, so the click handler can read the adapter's onItemClickListener
     * field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_sub_title)
        TextView tv_sub_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is looked up at click time, so a listener set after the rows exist
            // still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick((int) v.getTag());
                    }
                }
            });
        }
    }


}
