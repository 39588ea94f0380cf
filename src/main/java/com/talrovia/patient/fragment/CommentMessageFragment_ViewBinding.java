/*
 * Binds CommentMessageFragment's list and empty-state layout by id, failing at construction if
 * either view is missing or of the wrong type. unbind nulls both fields, throws if called a second
 * time, then delegates to the base binding.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class CommentMessageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CommentMessageFragment target;

  public CommentMessageFragment_ViewBinding(CommentMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.commentMessageRcy = Utils.findRequiredViewAsType(source, R.id.comment_message_rcy, "field 'commentMessageRcy'", RecyclerView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentMessageRcy = null;
    target.llNoMessage = null;

    super.unbind();
  }
}
