/*
 * Lists the comments on a video, each with the author's avatar, name and send time, emoticon-aware
 * content, and a nested list of replies shown by SleepClassVideoReplyAdapter. Taps on a comment's
 * click area and on its replies are split by ownership. The logged-in user's id from
 * App.getUserData() is compared with the author's id: own items go to a delete callback and other
 * people's items to a reply callback. Comment taps go to the listener from setOnItemClickListener,
 * and reply taps to the one from setOnReplyItemClickListener. The comment list is the caller's
 * own, read as given.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.ChildCommentModel;
import com.talrovia.patient.model.CommentModel;
import com.calrilia.emotionkeyboard.utils.SpanStringUtils;

import java.util.List;

/**
 * 视频评论
 *
 */
public class SleepClassVideoCommentAdapter extends RecyclerView.Adapter{
    /**
     * The application context taken in the constructor, not the passed one. Glide loads and the
     * nested reply adapters are therefore tied to the application rather than to the screen.
     */
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<CommentModel> comments;

    //评论事件
    private onItemClickListener onItemClickListener;
    /**
     * Receives taps on entries of the nested reply lists, routed through the reply adapter's
     * listener built in onBindViewHolder.
     */
    private  SleepClassVideoCommentAdapter.OnReplyItemClickListener onReplyItemClickListener;

    public SleepClassVideoCommentAdapter(Context context, List<CommentModel> comments) {
        this.context = context.getApplicationContext();
        this.comments = comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_class_video_comment, parent, false);
        return new SleepClassVideoCommentAdapter.MMCircleCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SleepClassVideoCommentAdapter.MMCircleCommentViewHolder viewHolder = (SleepClassVideoCommentAdapter.MMCircleCommentViewHolder) holder;
        viewHolder.itemView.setTag(position);

        // A fresh listener replaces the old one on every bind and captures the position being
        // bound. The comment is fetched from comments at tap time, so that index must still exist
        // when the user taps.
        viewHolder.videoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    String userid = App.getUserData().getUserid();
                    CommentModel commentModel = comments.get(position);

                    // Example: when the logged-in user's id equals the comment's userid, the tap
                    // asks to delete the comment, and otherwise to reply to it. Both callbacks
                    // receive the comment's position, userid, did and othername.
                    if(userid.equals(commentModel.userid)){
                        onItemClickListener.onDeleteReplyItemClick(v,position,commentModel.userid,commentModel.did,commentModel.othername);
                    }else {
                        onItemClickListener.onReplyItemClick(v,position,commentModel.userid,commentModel.did,commentModel.othername);
                    }
                }
            }
        });

        CommentModel commentModel = comments.get(position);

        String head_pic = commentModel.headpic;
        // Only non-empty values are written. An empty value clears the view's current content.
        if (!TextUtils.isEmpty(head_pic)) {
            Glide.with(context).load(head_pic).into(viewHolder.iv_user_head);
        } else {
            // Clearing cancels any pending Glide load for this recycled view, so an avatar
            // requested for an earlier row cannot appear after this bind.
            Glide.with(context).clear(viewHolder.iv_user_head);
            viewHolder.iv_user_head.setImageDrawable(null);
        }

        String user_name = commentModel.othername;
        if (!TextUtils.isEmpty(user_name)) {
            viewHolder.tv_user_name.setText(user_name);
        } else {
            // Writing an empty string stops a recycled row from keeping the previous comment's
            // name; the time and content fields below do the same.
            viewHolder.tv_user_name.setText("");
        }

        //评论时间
        String send_time = commentModel.releasetime;
        if (!TextUtils.isEmpty(send_time)) {
            viewHolder.tv_send_time.setText(send_time);
        } else {
            viewHolder.tv_send_time.setText("");
        }

        //评论内容(处理了表情)
        String content = commentModel.content;
        if (!TextUtils.isEmpty(content)) {
            // Non-empty content is turned into a SpannableString by
            // SpanStringUtils.getEmotionContent, which is given the context and the target
            // TextView, and that span is what gets displayed.
            SpannableString spannableString = SpanStringUtils.getEmotionContent(1, context, viewHolder.tv_content, content);
            viewHolder.tv_content.setText(spannableString);
        } else {
            viewHolder.tv_content.setText("");
        }

        //评论回复管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        // A new layout manager and reply adapter are built on every bind, so the nested list
        // always shows the childcomments of the comment now bound, even in a recycled row.
        viewHolder.rcy_reply.setLayoutManager(linearLayoutManager);
        //回复数据源
        List<ChildCommentModel> replyes = commentModel.childcomments;
        //回复数据适配器
        SleepClassVideoReplyAdapter replyAdapter = new SleepClassVideoReplyAdapter(context, replyes);
        // Reply taps arrive with the reply's index inside this comment's replyes list. The
        // comment's own position is captured from this bind, so both positions reach the outer
        // listener.
        replyAdapter.setOnItemClickListener(new SleepClassVideoReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int replyItemPosition, String isReplyFrom, String commentAid, String replyName,String channelId) {
                //进行删除或者回复
                ChildCommentModel replyInfo = replyes.get(replyItemPosition);
                String userid = App.getUserData().getUserid();
                // Own replies, where fromuserid matches the logged-in user, go to
                // onDeleteReplyItemClick without isReplyFrom. Other people's replies go to
                // onReplyItemClick, which also receives isReplyFrom. Both get commentAid,
                // replyName and channelId as the reply adapter supplied them.
                if(userid.equals(replyInfo.fromuserid)){   //自己
                    onReplyItemClickListener.onDeleteReplyItemClick(view,position,replyItemPosition,commentAid,replyName,channelId);
                }else { //别人回复
                    onReplyItemClickListener.onReplyItemClick(view,position,replyItemPosition, isReplyFrom,commentAid,replyName,channelId);
                }
            }
        });
        viewHolder.rcy_reply.setAdapter(replyAdapter);
        //评论回复有数据时才显示，无数据消失
        if(replyes.size()==0){
            viewHolder.rcy_reply.setVisibility(View.GONE);
        }else {
            viewHolder.rcy_reply.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than dereferenced.
        return comments == null ? 0 : comments.size();
    }

    class MMCircleCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_video_click)
        LinearLayout videoClick;
        @BindView(R.id.iv_user_head)
        ImageView iv_user_head;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_send_time)
        TextView tv_send_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.rcy_reply)
        RecyclerView rcy_reply;
        /**
         * Declared with the same name as RecyclerView.ViewHolder's itemView, so it hides that
         * field. The constructor assigns it the same view, so both refer to the row.
         */
        public View itemView;

        public MMCircleCommentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置回复点击事件
     * @param onReplyItemClickListener
     */
    public void setOnReplyItemClickListener(SleepClassVideoCommentAdapter.OnReplyItemClickListener onReplyItemClickListener) {
        // Must be set for reply taps to be delivered, since the reply handler above calls it
        // directly.
        this.onReplyItemClickListener = onReplyItemClickListener;
    }
    /**
     * 回复某人发言
     */
    public interface OnReplyItemClickListener{
        /**
         * The first two int arguments are the comment's position in this adapter and the reply's
         * position within that comment's childcomments.
         */
        void onReplyItemClick(View view, int commentItemPosition, int replyItemPosition, String isFromId,String commentAid, String replyName,String channelId);
        void onDeleteReplyItemClick(View view, int commentItemPosition, int replyItemPosition, String commentAid, String replyAid,String channelId);
    }

    /**
     * 评论条目点击：自己的评论可删除，他人的评论可回复
     */
    public interface onItemClickListener{
        /**
         * index is the comment's position in comments; userid, did and othername are copied from
         * that comment.
         */
        void onReplyItemClick(View view, int index, String userid, String did, String othername);
        void onDeleteReplyItemClick(View view, int index, String userid, String did, String othername);
    }
    public void setOnItemClickListener(SleepClassVideoCommentAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
