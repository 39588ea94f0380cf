/*
 * Binds the single remark TextView of MedicalRevisitRefuseFragment on top of the base bindings and
 * clears it on unbind, which can run only once.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MedicalRevisitRefuseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MedicalRevisitRefuseFragment target;

  public MedicalRevisitRefuseFragment_ViewBinding(MedicalRevisitRefuseFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming 'remark' if the id is missing or the view is not a TextView.
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicalRevisitRefuseFragment target = this.target;
    // A repeated unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remark = null;

    super.unbind();
  }
}
