/*
 * Binds the title, date and score text views of a coin-record row to the holder's fields, and
 * nulls all three on unbind. findRequiredViewAsType fails during construction if a view is absent
 * or has another type.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepCoinDescAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SleepCoinDescAdapter.MyViewHolder target;

  public SleepCoinDescAdapter$MyViewHolder_ViewBinding(SleepCoinDescAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepCoinDescAdapter.MyViewHolder target = this.target;
    // unbind may run only once; a later call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.tv_score = null;
  }
}
