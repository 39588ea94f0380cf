/*
 * Row logic shared by the tip-message providers. newView inflates the tip layout and stores a
 * ViewHolder in the view's tag, and bindView reads it back to set visibility and text. Subclasses
 * supply only their ProviderTag.
 */
package com.talrovia.patient.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovia.patient.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows a tip message's text centred, with no portrait: the consultation providers' shared rows.
 */
public abstract class TipMessageItemProvider<T extends TipMessage> extends IContainerItemProvider.MessageProvider<T> {

    @Override
    public void bindView(View v, int position, T content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        // Null or empty content sets the container to GONE, so the row takes no space instead of
        // showing an empty tip.
        holder.container.setVisibility(TextUtils.isEmpty(content.getContent()) ? View.GONE : View.VISIBLE);
        // The text is set even when the row is hidden, so a recycled view that showed an earlier
        // tip is cleared rather than keeping the old text once it turns visible.
        holder.contentTv.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(T data) {
        // A null text gives an empty summary rather than an exception.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, T content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent. The holder is stored in the tag, and bindView casts getTag()
        // back, so it expects views created here.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_item_tip, null);
        ViewHolder holder = new ViewHolder();
        // The ids contentTv and container must exist in chat_item_tip, otherwise the holder fields
        // are null and bindView fails.
        holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
        holder.container = (LinearLayout) view.findViewById(R.id.container);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int position, T content, UIMessage message) {

    }

    /**
     * Caches the two looked-up views so rebinding skips findViewById.
     */
    private static class ViewHolder {
        TextView contentTv;
        LinearLayout container;
    }
}
