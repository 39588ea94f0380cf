/*
 * Draws a row of count small round dots, built in code with no layout file, and highlights one of
 * them as selected. A caller moves the highlight with selectItem, which rebinds only the old and
 * the new dot instead of the whole row.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.common_lib.CommentUtil;

/**
 * One dot per chart page; the dot of the page shown is highlighted.
 */
public class ChartsIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Fixed at construction; getItemCount returns it unchanged.
     */
    private int count;
    /**
     * Starts at 0, so the first dot is highlighted before any selectItem call.
     */
    private int selectedPosition = 0;

    public ChartsIndicatorAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public void selectItem(int position) {
        int last = selectedPosition;
        selectedPosition = position;
        // Both dots must be refreshed: the old one to lose the highlight, the new one to gain it.
        // For example, moving from 0 to 2 rebinds dots 0 and 2 only.
        notifyItemChanged(last);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dot = new View(context);
        // A width and height of 6 dp, converted to pixels, make each dot a small square that the
        // oval drawable fills.
        int size = CommentUtil.dip2px(context, 6);
        dot.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(dot) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind makes its own drawable, so dots never share a colour state; the colour depends
        // only on whether this position is the selected one.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor(position == selectedPosition ? "#776BFF" : "#D8D8D8"));
        holder.itemView.setBackground(drawable);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
