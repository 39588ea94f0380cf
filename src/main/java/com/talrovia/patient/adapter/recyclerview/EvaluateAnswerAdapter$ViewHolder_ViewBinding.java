/*
 * Connects the two text views of EvaluateAnswerAdapter.ViewHolder to views in its row when
 * ButterKnife binds the holder, and disconnects them again on unbind.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class EvaluateAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateAnswerAdapter.ViewHolder target;

  @UiThread
  public EvaluateAnswerAdapter$ViewHolder_ViewBinding(EvaluateAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another type fails here with the
    // quoted field name, instead of leaving the field null.
    target.itemEvaluateText1 = Utils.findRequiredViewAsType(source, R.id.item_evaluate_text1, "field 'itemEvaluateText1'", TextView.class);
    target.itemEvaluateText2 = Utils.findRequiredViewAsType(source, R.id.item_evaluate_text2, "field 'itemEvaluateText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAnswerAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEvaluateText1 = null;
    target.itemEvaluateText2 = null;
  }
}
