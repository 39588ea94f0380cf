/*
 * Displays stored error messages, one per item, in TextViews built in code. Their text is
 * selectable so a message can be copied. The list is held as passed and has no setter.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.common_lib.CommentUtil;

import java.util.List;

/**
 * The stored SharedPreferences error messages, one full-width page each.
 */
public class SpErrorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> messages;
    private Context context;

    public SpErrorAdapter(List<String> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Uses the parent's measured width when it is known, so each item is exactly one parent
        // wide. Before layout the width is 0 and MATCH_PARENT is used instead. The height fills
        // the parent.
        textView.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 16 dp of padding on every side, converted to pixels through CommentUtil.dip2px.
        int padding = CommentUtil.dip2px(context, 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(true);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }
}
