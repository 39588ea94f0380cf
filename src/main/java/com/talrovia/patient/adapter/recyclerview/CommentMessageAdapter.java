/*
 * Shows one row per comment notification: a title chosen by the kind of post, the send time, and a
 * dot while the notification is unread. Rows are inflated from item_comment_message and filled on
 * bind. A tap reports the row's current adapter position to the listener set through
 * setOnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.CommentMessage;

import java.util.List;

/**
 * Comment notifications: which kind of post got a reply, when, and a dot while unread.
 */
public class CommentMessageAdapter extends RecyclerView.Adapter<CommentMessageAdapter.ViewHolder> {
    private List<CommentMessage> commentMessages;
    private Context context;
    private onItemClickListener onItemClickListener;

    public CommentMessageAdapter(List<CommentMessage> commentMessages, Context context) {
        this.commentMessages = commentMessages;
        this.context = context;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        CommentMessage commentMessage = commentMessages.get(position);
        // Only a type of exactly "video" picks the class-reply text; any other type, null
        // included, shows the community text. Calling equals on the literal keeps a null type from
        // throwing.
        holder.tvTitle.setText("video".equals(commentMessage.getType()) ? "您在课堂的评论有新回复" : "您在社区的评论有新回复");
        holder.tvTime.setText(commentMessage.getSendtime());
        // The dot shows only when readed is exactly "0"; any other value, or null, hides it.
        holder.viewDot.setVisibility("0".equals(commentMessage.getReaded()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, so it follows later inserts and
                    // moves; for a row already removed, RecyclerView reports NO_POSITION (-1).
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return commentMessages == null ? 0 : commentMessages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        View viewDot;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_comment_title);
            tvTime = itemView.findViewById(R.id.tv_comment_time);
            viewDot = itemView.findViewById(R.id.view_comment_dot);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int pos);
    }
}
