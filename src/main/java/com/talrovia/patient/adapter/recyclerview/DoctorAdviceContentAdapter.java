/*
 * Shows each advice string as one TextView row built in code, with no layout file. A tap reports
 * the row's position, read when the tap happens, to the listener if one is set.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The lines of one doctor's advice, one text row each.
 */
public class DoctorAdviceContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> content;
    private OnItemClickListener onItemClickListener;

    public DoctorAdviceContentAdapter(List<String> content) {
        this.content = content;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is styled in code: full width, height set by its text, 13 sp grey text and a
        // line-spacing multiplier of 1.2.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setLineSpacing(0, 1.2f);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(content.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, so it stays current after items
                    // move.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return content == null ? 0 : content.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
