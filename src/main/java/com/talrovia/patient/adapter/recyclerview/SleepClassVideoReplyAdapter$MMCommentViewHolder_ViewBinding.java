/*
 * Looks up the comment text view in a reply row, stores it in the holder's tv_comment field, and
 * clears that field again on unbind so the holder drops its reference to the view.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.TextView.ClickPreventableTextView;

public class SleepClassVideoReplyAdapter$MMCommentViewHolder_ViewBinding implements Unbinder {
  private SleepClassVideoReplyAdapter.MMCommentViewHolder target;

  public SleepClassVideoReplyAdapter$MMCommentViewHolder_ViewBinding(
      SleepClassVideoReplyAdapter.MMCommentViewHolder target, View source) {
    this.target = target;

    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", ClickPreventableTextView.class);
  }

  @Override
  public void unbind() {
    SleepClassVideoReplyAdapter.MMCommentViewHolder target = this.target;
    // unbind may run only once, because the first call nulls target and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment = null;
  }
}
