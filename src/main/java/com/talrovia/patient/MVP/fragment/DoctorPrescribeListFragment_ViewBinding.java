/*
 * ButterKnife binding for DoctorPrescribeListFragment: the constructor looks up the list and the
 * no-data view in the inflated source and assigns them to the fragment's fields, and unbind sets
 * them back to null.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class DoctorPrescribeListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DoctorPrescribeListFragment target;

  public DoctorPrescribeListFragment_ViewBinding(DoctorPrescribeListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
  }

  @Override
  public void unbind() {
    DoctorPrescribeListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.viewNoData = null;

    super.unbind();
  }
}
