/*
 * Connects the title, score, score-unit, date and icon views of
 * EvaluateHistoryAdapter.MyViewHolder to its row view when ButterKnife binds the holder, and
 * clears them on unbind.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class EvaluateHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EvaluateHistoryAdapter.MyViewHolder target;

  @UiThread
  public EvaluateHistoryAdapter$MyViewHolder_ViewBinding(EvaluateHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookups are required: a missing id or a view of the wrong type fails during binding, and
    // the message names the field, such as 'tv_titlte'.
    target.tv_titlte = Utils.findRequiredViewAsType(source, R.id.tv_titlte, "field 'tv_titlte'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_score_unit = Utils.findRequiredViewAsType(source, R.id.tv_score_unit, "field 'tv_score_unit'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateHistoryAdapter.MyViewHolder target = this.target;
    // target is cleared first, so a second unbind throws; after that the holder's view fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titlte = null;
    target.tv_score = null;
    target.tv_score_unit = null;
    target.tv_date = null;
    target.iv_icon = null;
  }
}
