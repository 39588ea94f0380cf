/*
 * Renders replies to a video comment as one line each: the sender's name, the addressee's name
 * when both are known, then the content, with each name marked by a NoLineClickSpan. The
 * constructor keeps the caller's list, which may be null; getItemCount then reports zero. The
 * spanned text passes through SpanStringUtils.getEmotionContent before display. A tap on the line
 * reports the reply's sender and ids through the listener from setOnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.ChildCommentModel;
import com.talrovia.patient.view.TextView.ClickPreventableTextView;
import com.talrovia.patient.view.TextView.CustomLinkMovementMethod;
import com.talrovia.patient.view.span.NoLineClickSpan;
import com.calrilia.emotionkeyboard.utils.SpanStringUtils;

import java.util.List;

public class VideoReplyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ChildCommentModel> replyes;
    private OnItemClickListener onItemClickListener;

    public VideoReplyAdapter(Context context, List<ChildCommentModel> models) {
        this.context = context;
        this.replyes = models;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_item_comment, parent, false);
        RecyclerView.ViewHolder viewHolder = new MMCommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MMCommentViewHolder viewHolder = (MMCommentViewHolder) holder;
        final ChildCommentModel model = replyes.get(position);
        final String fromuser = model.fromuser;
        String touser = model.touser;
        final String content = model.content;
        String text;
        SpannableString mSpannableString;
        // When both names are non-empty the line is "from 回复 to: content". Otherwise the one-name
        // form is used, so an empty fromuser with a touser drops the touser, and a null fromuser
        // shows as empty.
        if (!TextUtils.isEmpty(fromuser) && !TextUtils.isEmpty(touser)) {
            //有两个人,先获取文本内容
            text = fromuser + " 回复 " + touser + ": " + content;
            mSpannableString = new SpannableString(text);
            // For example, fromuser "A" gives a span from 0 to 1. EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge out of the span.
            mSpannableString.setSpan(new NoLineClickSpan(context), 0, fromuser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The touser span ends right after touser, before the ": " separator. For example,
            // "A 回复 Bo: hi" gives 7, so the span covers 5 to 7.
            int end = (fromuser + " 回复 " + touser).length();
            mSpannableString.setSpan(new NoLineClickSpan(context), end - touser.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            //一个人
            String name = fromuser == null ? "" : fromuser;
            text = name + ": " + content;
            mSpannableString = new SpannableString(text);
            // With an empty name this span has zero length. INCLUSIVE_EXCLUSIVE lets text inserted
            // at its start join it.
            mSpannableString.setSpan(new NoLineClickSpan(context), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        SpannableString wordContent = SpanStringUtils.getEmotionContent(1, context, viewHolder.tv_comment, mSpannableString);
        viewHolder.tv_comment.setText(wordContent);
        viewHolder.tv_comment.setMovementMethod(CustomLinkMovementMethod.getInstance());

        // The listener captures this bind's model and position and is read at tap time. fromuser
        // is passed as uname, fromuserid as id and parentid as pid.
        viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    String fromuserid = model.fromuserid;
                    String did = model.did;
                    String parentid = model.parentid;
                    onItemClickListener.onItemClick(v, position, fromuser, fromuserid, did, parentid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (replyes == null) {
            return 0;
        }
        return replyes.size();
    }

   public interface OnItemClickListener {
        void onItemClick(View v, int position, String uname, String id, String did, String pid);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * The class is non-static, so each holder refers to the adapter. Its itemView field shadows
     * RecyclerView.ViewHolder.itemView and holds the same view.
     */
    class MMCommentViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.tv_comment)
        ClickPreventableTextView tv_comment;

        public MMCommentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


}
