/*
 * Replaces the kit's text-message row with a bare TextView: newView builds it once, and bindView
 * only swaps the text.
 */
package com.talrovia.patient.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.TextMessage;

/**
 * Text messages in RongIM's conversation screen: the text with its web links made clickable.
 */
@ProviderTag(messageContent = TextMessage.class)
public class MyTextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView textView = new TextView(context);
        // Ten dp converted to pixels and truncated: at density 2.625 this is 26.25, so 26 px on
        // every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // The mask takes effect on the next setText, which is why bindView's plain setText
        // produces clickable links.
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        return textView;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        ((TextView) v).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        // A null text gives an empty summary instead of failing.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
