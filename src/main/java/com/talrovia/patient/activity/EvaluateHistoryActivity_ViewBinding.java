/*
 * Connects the history screen's RecyclerView field to its layout. Construction lets the base class
 * bind first, then looks the view up in the given root view, which is the window's decor view by
 * default. unbind clears the field before handing off to the base class.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class EvaluateHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateHistoryActivity target;

  public EvaluateHistoryActivity_ViewBinding(EvaluateHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateHistoryActivity_ViewBinding(EvaluateHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the layout has no view with this id, or if that view is not a
    // RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluateHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}
