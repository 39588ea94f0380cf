/*
 * Displays strings as centred text rows built in code and reports only the tapped row's index. The
 * caller maps that index back to its own list of choices.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.common_lib.CommentUtil;

import java.util.List;

/**
 * The choices of the diary's bottom selection panel, one row each.
 */
public class RecordBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> selects;
    private OnItemClickListener onItemClickListener;

    public RecordBottomAdapter(List<String> selects) {
        this.selects = selects;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Each row is as wide as the list and 50 dp tall, converted to pixels through
        // CommentUtil.dip2px.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                CommentUtil.dip2px(parent.getContext(), 50)));
        textView.setGravity(Gravity.CENTER);
        // The SP unit makes the text follow the system font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(selects.get(position));
        // The listener is set again on each bind because holders are reused. The index is read at
        // tap time, so it matches the current order.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return selects == null ? 0 : selects.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
