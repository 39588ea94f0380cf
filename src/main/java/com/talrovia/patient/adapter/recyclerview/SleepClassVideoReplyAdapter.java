/*
 * Shows reply comments as rows of styled text, built in onBindViewHolder from the model's sender,
 * optional reply target and content. The names get NoLineClickSpan1 spans. The finished string
 * then passes through SpanStringUtils.getEmotionContent and goes into the holder's
 * ClickPreventableTextView. Tapping the text forwards the position, the sender and the model's ids
 * to the listener set through setOnItemClickListener. That listener is read at tap time, so it may
 * be set before or after rows are bound.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.ChildCommentModel;
import com.talrovia.patient.view.TextView.ClickPreventableTextView;
import com.talrovia.patient.view.TextView.CustomLinkMovementMethod;
import com.talrovia.patient.view.span.NoLineClickSpan1;
import com.calrilia.emotionkeyboard.utils.SpanStringUtils;

import java.util.List;

public class SleepClassVideoReplyAdapter  extends RecyclerView.Adapter {


    private Context context;
    private List<ChildCommentModel> replyes;

    public SleepClassVideoReplyAdapter(Context context, List<ChildCommentModel> replyes) {
        this.context = context;

        this.replyes = replyes;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_class_video_item_comment, parent, false);
        return new MMCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MMCommentViewHolder myHolder = (MMCommentViewHolder) holder;
        final ChildCommentModel model = replyes.get(position);
        final String left = model.fromuser;
        String touser = model.touser;
        String content = model.content;

        SpannableString spannableString ;
        // The reply form needs both names to be non-empty; if either is empty, the row falls back
        // to the sender-only form, even when a target exists.
        if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(touser)) {
            String text = left + " 回复 " + touser + ": " + content;
            spannableString = new SpannableString(text);
            spannableString.setSpan(new NoLineClickSpan1(context), 0, left.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // the reply target's name ends right before the ":" that follows it
            int indexOf = left.length() + " 回复 ".length() + touser.length();

            // With sender "abc" and target "xy", indexOf is 3 + 4 + 2 = 9 (the separator literal
            // is four characters), so this span covers characters 7 to 9, exactly "xy".
            spannableString.setSpan(new NoLineClickSpan1(context), indexOf - touser.length(), indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            // A null sender becomes an empty name, which makes the span below zero-length at 0..0
            // and starts the text with ": ". A null content is appended as "null" by string
            // concatenation.
            String name = left == null ? "" : left;
            String text = name + ": " + content;
            spannableString = new SpannableString(text);
            spannableString.setSpan(new NoLineClickSpan1(context), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Runs after both name spans are set, on the fully assembled text; its return value, not
        // the local spannable built above, is what the view shows.
        spannableString = SpanStringUtils.getEmotionContent(1,context,myHolder.tv_comment,spannableString);

        myHolder.tv_comment.setText(spannableString);
        myHolder.tv_comment.setMovementMethod(CustomLinkMovementMethod.getInstance());
        // The anonymous listener captures this row's position and model as they were at this bind;
        // onItemClickListener itself is looked up only when the tap happens.
        myHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    String fromuserid = model.fromuserid;
                    String did = model.did;
                    String parentid = model.parentid;
                    onItemClickListener.onItemClick(v, position, left, fromuserid,did,parentid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (replyes == null) return 0;
        return replyes.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for taps on a reply row, receiving the tapped view, the bound position, the sender
     * name and the model's fromuserid, did and parentid.
     */
    public interface OnItemClickListener {


        void onItemClick(View itemView, int position, String fromuser, String fromuserid, String did, String parentid);
    }


    class MMCommentViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        @BindView(R.id.tv_comment)
        ClickPreventableTextView tv_comment;



        /**
         * The itemView field here holds the same view as the inherited one; ButterKnife.bind fills
         * tv_comment through the matching ViewBinding class.
         */
        public MMCommentViewHolder(View view) {
            super(view);
            this.itemView = view;
            ButterKnife.bind(this, view);

        }
    }
}
