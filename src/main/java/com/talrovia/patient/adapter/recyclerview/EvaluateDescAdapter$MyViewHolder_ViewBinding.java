/*
 * Connects the ten views of EvaluateDescAdapter.MyViewHolder to its row view when ButterKnife
 * binds the holder. These are two alternative layouts with their texts, a divider, and the head
 * and foot line containers. unbind clears them all again.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class EvaluateDescAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EvaluateDescAdapter.MyViewHolder target;

  @UiThread
  public EvaluateDescAdapter$MyViewHolder_ViewBinding(EvaluateDescAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type, binding
    // fails with the field name in the message, so the holder is never left with a null field.
    target.ll_page1 = Utils.findRequiredViewAsType(source, R.id.ll_page1, "field 'll_page1'", LinearLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_score1 = Utils.findRequiredViewAsType(source, R.id.tv_score1, "field 'tv_score1'", TextView.class);
    target.ll_page2 = Utils.findRequiredViewAsType(source, R.id.ll_page2, "field 'll_page2'", LinearLayout.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_score2 = Utils.findRequiredViewAsType(source, R.id.tv_score2, "field 'tv_score2'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.lineHead = Utils.findRequiredViewAsType(source, R.id.line_head, "field 'lineHead'", LinearLayout.class);
    target.lineFoot = Utils.findRequiredViewAsType(source, R.id.line_foot, "field 'lineFoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDescAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of doing nothing;
    // unbind is marked CallSuper, so an override must call it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_page1 = null;
    target.tv_title1 = null;
    target.tv_content1 = null;
    target.tv_score1 = null;
    target.ll_page2 = null;
    target.tv_title2 = null;
    target.tv_score2 = null;
    target.tv_line = null;
    target.lineHead = null;
    target.lineFoot = null;
  }
}
