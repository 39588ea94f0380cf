/*
 * Fills DoctorDateFragment's three view fields from its inflated layout and clears them on unbind.
 * A missing id or a view of the wrong type makes the lookup throw. Because target is nulled on the
 * first unbind, a second call throws IllegalStateException, and the base class is unbound last.
 */
package com.talrovia.patient.packagelv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class DoctorDateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DoctorDateFragment target;

  public DoctorDateFragment_ViewBinding(DoctorDateFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nextFz = Utils.findRequiredViewAsType(source, R.id.next_fz, "field 'nextFz'", TextView.class);
    target.nextJc = Utils.findRequiredViewAsType(source, R.id.next_jc, "field 'nextJc'", TextView.class);
    target.nextRefresh = Utils.findRequiredViewAsType(source, R.id.next_refresh, "field 'nextRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoctorDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextFz = null;
    target.nextJc = null;
    target.nextRefresh = null;

    super.unbind();
  }
}
