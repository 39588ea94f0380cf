/*
 * Copies the six views that a DoctorAdviceAdapter.ViewHolder needs from an inflated row into the
 * holder's fields, and sets those fields back to null on unbind. The constructor looks up each
 * view by id and casts it to the field's type, so the holder can be used only after this binding
 * is built.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class DoctorAdviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoctorAdviceAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view has another type, so
   * the row layout must contain all six views with these ids and types.
   */
  public DoctorAdviceAdapter$ViewHolder_ViewBinding(DoctorAdviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.doctorAdviceMainTitle = Utils.findRequiredViewAsType(source, R.id.doctor_advice_main_title, "field 'doctorAdviceMainTitle'", TextView.class);
    target.doctorAdviceTitle = Utils.findRequiredViewAsType(source, R.id.doctor_advice_title, "field 'doctorAdviceTitle'", TextView.class);
    target.doctorAdviceRcy = Utils.findRequiredViewAsType(source, R.id.doctor_advice_rcy, "field 'doctorAdviceRcy'", RecyclerView.class);
    target.doctorAdviceConstraint = Utils.findRequiredViewAsType(source, R.id.doctor_advice_constraint, "field 'doctorAdviceConstraint'", ConstraintLayout.class);
    target.tv_advice_state = Utils.findRequiredViewAsType(source, R.id.tv_advice_state, "field 'tv_advice_state'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorAdviceAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorAdviceMainTitle = null;
    target.doctorAdviceTitle = null;
    target.doctorAdviceRcy = null;
    target.doctorAdviceConstraint = null;
    target.tv_advice_state = null;
    target.tv_more = null;
  }
}
