/*
 * Each comment row builds its own SleepClassVideoReplyAdapter over the comment's childcomments, so
 * replies are listed inside the row. A reply tap is reported with both the group and the child
 * position. Taps on like, 咨询, pay and the row go to five optional listeners, each with the
 * position the row was bound at. Whether a tap asks to delete or to reply is decided when the tap
 * happens, by comparing the current user id from App.getUserData() with the author's id.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrilia.emotionkeyboard.utils.SpanStringUtils;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.ChildCommentModel;
import com.talrovia.patient.model.CommentModel;

import java.util.List;

/**
 * 动态评论: one row per top-level comment with its replies below it. A tap on the current user's
 * own comment or reply asks to delete it, a tap on anyone else's asks to reply. A doctor's comment
 * (one with a post title) has a 咨询 button, and a comment the user may not read yet (look "N")
 * shows its price instead of its text.
 */
public class CommunityCommentAdapter extends RecyclerView.Adapter<CommunityCommentAdapter.ViewHolder> {

    private Context context;
    private List<CommentModel> comments;

    private OnItemDZClickListener onItemDZClickListener;
    private onItemClickListener onItemClickListener;
    private OnReplyItemClickListener onReplyItemClickListener;
    private onItemZXClickListener onItemZXClickListener;
    private onItemPayClickListener onItemPayClickListener;

    public interface OnItemDZClickListener {
        void onItemDzClick(int pos);
    }

    public interface onItemClickListener {
        void onReplyItemClick(View view, int position, String touserid, String parentid, String username);

        void onDeleteReplyItemClick(View view, int position, String username, String id, String name);
    }

    public interface OnReplyItemClickListener {
        void onReplyItemClick(View view, int groupposition, int childposition, String username, String touserid, String name, String parentid);

        void onDeleteReplyItemClick(View view, int groupposition, int childposition, String username, String id, String name);
    }

    public interface onItemZXClickListener {
        void onItemZXClick(int position);
    }

    public interface onItemPayClickListener {
        void onItemPayClick(int position);
    }

    public CommunityCommentAdapter(Context context, List<CommentModel> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setOnItemDZClickListener(OnItemDZClickListener onItemDZClickListener) {
        this.onItemDZClickListener = onItemDZClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnReplyItemClickListener(OnReplyItemClickListener onReplyItemClickListener) {
        this.onReplyItemClickListener = onReplyItemClickListener;
    }

    public void setOnItemZXClickListener(onItemZXClickListener onItemZXClickListener) {
        this.onItemZXClickListener = onItemZXClickListener;
    }

    public void setOnItemPayClickListener(onItemPayClickListener onItemPayClickListener) {
        this.onItemPayClickListener = onItemPayClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_community_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CommentModel comment = comments.get(position);
        // With no head URL, no load is started and the image view is left as it is.
        if (!TextUtils.isEmpty(comment.headpic)) {
            Glide.with(context).load(comment.headpic).into(holder.ivHead);
        }
        holder.tvName.setText(comment.othername);
        holder.tvTime.setText(comment.releasetime);
        // A non-empty postitle counts as a doctor; the flag controls both the title line and the
        // 咨询 button.
        boolean isDoctor = !TextUtils.isEmpty(comment.postitle);
        holder.tvPost.setVisibility(isDoctor ? View.VISIBLE : View.GONE);
        // The hospital is appended after a space when present: postitle "A" with hospital "B"
        // shows "A B", and an empty hospital shows just "A".
        holder.tvPost.setText(TextUtils.isEmpty(comment.hospital) ? comment.postitle : comment.postitle + " " + comment.hospital);
        holder.tvZx.setVisibility(isDoctor ? View.VISIBLE : View.GONE);
        // Only an isbest of exactly "Y" shows the best badge.
        holder.tvBest.setVisibility("Y".equals(comment.isbest) ? View.VISIBLE : View.GONE);
        // A comment that has to be bought shows its price in place of the text.
        if ("N".equals(comment.look)) {
            holder.tvContent.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvPay.setText("付费查看 ¥" + comment.price);
        } else {
            holder.tvPay.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            // Empty or null content is shown as an empty string; otherwise the text goes through
            // SpanStringUtils.getEmotionContent, which is given this row's TextView.
            holder.tvContent.setText(TextUtils.isEmpty(comment.content) ? "" : SpanStringUtils.getEmotionContent(1, context, holder.tvContent, comment.content));
        }
        holder.tvDz.setText(comment.goodnum);
        // An isgood of "N" selects discover_dzed; any other value, null included, selects
        // discover_dz.
        holder.ivDz.setImageResource("N".equals(comment.isgood) ? R.drawable.discover_dzed : R.drawable.discover_dz);

        // This listener and the next ones report the position captured at bind time, not one read
        // from the holder when the tap happens.
        holder.llDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDZClickListener != null) {
                    onItemDZClickListener.onItemDzClick(position);
                }
            }
        });
        holder.tvZx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemZXClickListener != null) {
                    onItemZXClickListener.onItemZXClick(position);
                }
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemPayClickListener != null) {
                    onItemPayClickListener.onItemPayClick(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                // If the author is the current user, the delete callback gets the comment's did as
                // its id; otherwise the reply callback gets the author's userid as touserid and
                // did as parentid.
                if (App.getUserData().getUserid().equals(comment.userid)) {
                    onItemClickListener.onDeleteReplyItemClick(v, position, comment.othername, comment.did, comment.othername);
                } else {
                    onItemClickListener.onReplyItemClick(v, position, comment.userid, comment.did, comment.othername);
                }
            }
        });

        // A new reply adapter is made on every bind, so a recycled row never keeps the replies of
        // the comment it showed before.
        final List<ChildCommentModel> replyes = comment.childcomments;
        holder.rcyReply.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        SleepClassVideoReplyAdapter replyAdapter = new SleepClassVideoReplyAdapter(context, replyes);
        replyAdapter.setOnItemClickListener(new SleepClassVideoReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int replyPosition, String fromuser, String fromuserid, String did, String parentid) {
                if (onReplyItemClickListener == null) {
                    return;
                }
                // Replies hang on the top-level comment, so a reply to a reply keeps its did as parent.
                if (App.getUserData().getUserid().equals(fromuserid)) {
                    onReplyItemClickListener.onDeleteReplyItemClick(itemView, position, replyPosition, fromuser, did, fromuser);
                } else {
                    onReplyItemClickListener.onReplyItemClick(itemView, position, replyPosition, fromuser, fromuserid, fromuser, comment.did);
                }
            }
        });
        holder.rcyReply.setAdapter(replyAdapter);
        // A null or empty reply list hides the nested list; the adapter is still set on it.
        holder.rcyReply.setVisibility(replyes == null || replyes.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvPost;
        TextView tvBest;
        TextView tvTime;
        TextView tvContent;
        TextView tvPay;
        TextView tvZx;
        LinearLayout llDz;
        ImageView ivDz;
        TextView tvDz;
        RecyclerView rcyReply;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_user_head);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvPost = itemView.findViewById(R.id.tv_user_post);
            tvBest = itemView.findViewById(R.id.tv_comment_best);
            tvTime = itemView.findViewById(R.id.tv_send_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvPay = itemView.findViewById(R.id.tv_comment_pay);
            tvZx = itemView.findViewById(R.id.tv_comment_zx);
            llDz = itemView.findViewById(R.id.ll_comment_dz);
            ivDz = itemView.findViewById(R.id.iv_comment_dz);
            tvDz = itemView.findViewById(R.id.tv_comment_dz);
            rcyReply = itemView.findViewById(R.id.rcy_reply);
        }
    }
}
