/*
 * Keeps its own list of CbtiTrendInfo.Comment rows and redraws the whole list after every change:
 * setList replaces it, addList appends, addItemInHeader puts a new comment on top and remove drops
 * one. Each bind fills a row from one comment and points the row's delete button at that same
 * comment, so a recycled row never reports the comment it showed before. Deleting is left to the
 * Listener, since the adapter only reports the tap; the row disappears once the caller calls
 * remove.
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

import com.bumptech.glide.Glide;
import com.calrilia.emotionkeyboard.utils.SpanStringUtils;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.CbtiTrendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 心得评论: one row per comment with avatar, name, time and text (emoticons drawn), the reply it
 * carries, and a 删除 button on the current user's own comments.
 */
public class TrainVideoTipsDetailAdapter extends RecyclerView.Adapter<TrainVideoTipsDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the adapter: callers' lists are copied in element by element with addAll and never
     * kept, so later changes to a caller's list don't show here.
     */
    private List<CbtiTrendInfo.Comment> list = new ArrayList<>();
    private Listener listener;

    public interface Listener {
        void onDelClick(CbtiTrendInfo.Comment comment);
    }

    public TrainVideoTipsDetailAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Clearing comes first, so a null argument leaves an empty list and still refreshes the view.
     */
    public void setList(List<CbtiTrendInfo.Comment> comments) {
        list.clear();
        addList(comments);
    }

    public void addList(List<CbtiTrendInfo.Comment> comments) {
        if (comments != null) {
            list.addAll(comments);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 shifts every other row down by one, and the full refresh redraws all of
     * them.
     */
    public void addItemInHeader(CbtiTrendInfo.Comment comment) {
        list.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops the first element equal to comment; if none matches, the list is
     * unchanged but the view still refreshes.
     */
    public void remove(CbtiTrendInfo.Comment comment) {
        list.remove(comment);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_train_video_tips_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CbtiTrendInfo.Comment comment = list.get(position);
        Glide.with(context).load(comment.headpic).placeholder(R.drawable.place_holder_image).into(holder.ivHead);
        holder.tvName.setText(comment.othername);
        holder.tvTime.setText(comment.releasetime);
        // An empty or null content gives a blank line instead of being passed to SpanStringUtils.
        holder.tvContent.setText(TextUtils.isEmpty(comment.content) ? "" : SpanStringUtils.getEmotionContent(1, context, holder.tvContent, comment.content));
        CbtiTrendInfo.ChildComment child = comment.childComment;
        // The reply line shows only for a child comment that has text; setting GONE otherwise
        // matters because a recycled row may still hold an earlier reply.
        if (child == null || TextUtils.isEmpty(child.content)) {
            holder.tvReply.setVisibility(View.GONE);
        } else {
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText(child.fromuser + ": " + child.content);
        }
        // A comment whose userid is null never equals the current user's id, so its delete button
        // stays hidden.
        boolean mine = App.getUserData().getUserid().equals(comment.userid);
        holder.tvDel.setVisibility(mine ? View.VISIBLE : View.GONE);
        // The listener is set even while the button is hidden, and it is replaced on every bind so
        // it always holds this row's comment.
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelClick(comment);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        TextView tvReply;
        TextView tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_user_head);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_send_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvReply = itemView.findViewById(R.id.tv_reply);
            tvDel = itemView.findViewById(R.id.tv_del);
        }
    }
}
