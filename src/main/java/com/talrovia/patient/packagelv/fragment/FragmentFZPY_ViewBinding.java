/*
 * Binds FragmentFZPY's recycler view and its no-data placeholder, and clears both on unbind. The
 * placeholder is fetched as a plain View, so no cast is needed. A second unbind throws
 * IllegalStateException because target is nulled on the first call.
 */
package com.talrovia.patient.packagelv.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class FragmentFZPY_ViewBinding extends BaseFragment_ViewBinding {
  private FragmentFZPY target;

  public FragmentFZPY_ViewBinding(FragmentFZPY target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Any view type is accepted here, since the field is only shown or hidden.
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
  }

  @Override
  public void unbind() {
    FragmentFZPY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.viewNoData = null;

    super.unbind();
  }
}
