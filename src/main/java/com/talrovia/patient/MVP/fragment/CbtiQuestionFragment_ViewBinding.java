/*
 * Looks up the title TextView and the option RecyclerView by id and assigns them to the fragment,
 * throwing if either is missing or of another type; unbind nulls both fields and rejects a second
 * call.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class CbtiQuestionFragment_ViewBinding implements Unbinder {
  private CbtiQuestionFragment target;

  @UiThread
  public CbtiQuestionFragment_ViewBinding(CbtiQuestionFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.question_list = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'question_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CbtiQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.tv_title = null;
    target.question_list = null;
  }
}
