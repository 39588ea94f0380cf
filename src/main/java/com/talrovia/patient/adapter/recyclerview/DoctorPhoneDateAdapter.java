/*
 * Shows the caller's list of PhoneDate slots and draws each one in one of three styles: full,
 * picked or free. The picked state lives in each PhoneDate's click flag, so the adapter holds no
 * selection of its own. The caller learns of taps through the listener and then marks the slot
 * with setPositionSelected. That method never unmarks other slots, so keeping a single selection
 * needs clearClicked first.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.PhoneDate;

import java.util.List;

/**
 * The time slots of one day for a phone or visit booking. A slot with allow "N" is full and can't
 * be picked; the picked slot is highlighted.
 */
public class DoctorPhoneDateAdapter extends RecyclerView.Adapter<DoctorPhoneDateAdapter.ViewHolder> {
    private Context context;
    private List<PhoneDate> phoneDates;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public DoctorPhoneDateAdapter(Context context, List<PhoneDate> phoneDates) {
        this.context = context;
        this.phoneDates = phoneDates;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Marks one slot as picked and redraws only that row. The position must lie within the list,
     * and earlier picks stay marked.
     */
    public void setPositionSelected(int position) {
        phoneDates.get(position).setClick(true);
        notifyItemChanged(position);
    }

    /**
     * Unmarks every slot and redraws the whole list; with a null list it does nothing.
     */
    public void clearClicked() {
        if (phoneDates == null) {
            return;
        }
        for (PhoneDate phoneDate : phoneDates) {
            phoneDate.setClick(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doctor_phone_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        PhoneDate phoneDate = phoneDates.get(position);
        // Only the exact string "N" means full; any other allow value, null included, leaves the
        // slot bookable.
        final boolean full = "N".equals(phoneDate.getAllow());
        holder.tvTime.setText(full ? phoneDate.getTeltime() + " 已约满" : phoneDate.getTeltime());
        // The full check comes first, so a full slot whose click flag is set still shows the
        // greyed style.
        if (full) {
            holder.tvTime.setTextColor(Color.parseColor("#C6C4CF"));
            holder.tvTime.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else if (phoneDate.isClick()) {
            holder.tvTime.setTextColor(Color.WHITE);
            holder.tvTime.setBackgroundColor(Color.parseColor("#776BFF"));
        } else {
            holder.tvTime.setTextColor(Color.parseColor("#333333"));
            holder.tvTime.setBackgroundColor(Color.parseColor("#F2F1FF"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // full is captured at bind time, so taps on a full slot never reach the listener.
                // The position is read at tap time, so a row that moved since binding reports
                // where it is now.
                if (!full && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return phoneDates == null ? 0 : phoneDates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_phone_date_time);
        }
    }

    /**
     * Receives the tapped view and its adapter position; only free slots call it.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
