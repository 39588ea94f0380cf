/*
 * Binds the single comment text view of a VideoReplyAdapter.MMCommentViewHolder under
 * ButterKnife's Unbinder contract. The constructor finds tv_comment under source and throws if it
 * is absent or not a ClickPreventableTextView. unbind clears it and the target, and throws on a
 * second call.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.TextView.ClickPreventableTextView;

public class VideoReplyAdapter$MMCommentViewHolder_ViewBinding implements Unbinder {
  private VideoReplyAdapter.MMCommentViewHolder target;

  @UiThread
  public VideoReplyAdapter$MMCommentViewHolder_ViewBinding(VideoReplyAdapter.MMCommentViewHolder target,
      View source) {
    this.target = target;

    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", ClickPreventableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoReplyAdapter.MMCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment = null;
  }
}
