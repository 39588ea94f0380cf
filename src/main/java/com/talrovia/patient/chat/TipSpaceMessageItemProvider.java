/*
 * Draws TipSpaceMessage entries as centered tip rows without portraits, declared by the
 * ProviderTag and built the same way as the give-tip rows. newView inflates chat_item_tip and
 * keeps a ViewHolder in the view's tag. bindView casts that tag back, so only views made by
 * newView can be bound. Null or empty content hides the row, the summary turns null into "", and
 * clicks are ignored.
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

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = TipSpaceMessage.class, showPortrait = false, centerInHorizontal = true)
public class TipSpaceMessageItemProvider extends IContainerItemProvider.MessageProvider<TipSpaceMessage> {

    @Override
    public void bindView(View v, int position, TipSpaceMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        String showContent = content.getContent();
        // Null and "" are both caught by TextUtils.isEmpty, so the container becomes GONE and
        // takes no space in the list.
        holder.container.setVisibility(TextUtils.isEmpty(showContent) ? View.GONE : View.VISIBLE);
        holder.contentTv.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(TipSpaceMessage data) {
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TipSpaceMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating without a parent drops the root's XML layout parameters, so the row relies on
        // the list to size it.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_item_tip, null);
        ViewHolder holder = new ViewHolder();
        holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
        holder.container = (LinearLayout) view.findViewById(R.id.container);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int position, TipSpaceMessage content, UIMessage message) {

    }

    private static class ViewHolder {
        TextView contentTv;
        LinearLayout container;
    }
}
