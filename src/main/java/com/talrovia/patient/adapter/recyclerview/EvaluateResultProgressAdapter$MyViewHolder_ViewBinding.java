/*
 * Binds the circular progress bar, the name and result text views and the selection marker of an
 * evaluation result row into EvaluateResultProgressAdapter.MyViewHolder. Each view is looked up by
 * id, and construction fails at once if one is missing or of another type. unbind nulls all four
 * fields and drops the target, so the same binding cannot be cleared twice.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.progressBar.CircleProgressBar;

public class EvaluateResultProgressAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EvaluateResultProgressAdapter.MyViewHolder target;

  public EvaluateResultProgressAdapter$MyViewHolder_ViewBinding(
      EvaluateResultProgressAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'circleProgressBar'", CircleProgressBar.class);
    target.tv_evaluate_name = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'tv_evaluate_name'", TextView.class);
    target.tv_evaluate_result = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_result, "field 'tv_evaluate_result'", TextView.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
  }

  @Override
  public void unbind() {
    EvaluateResultProgressAdapter.MyViewHolder target = this.target;
    // A repeat call finds no target left and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressBar = null;
    target.tv_evaluate_name = null;
    target.tv_evaluate_result = null;
    target.iv_selected = null;
  }
}
