/*
 * Assigns RevisitStep4InsideFragment's view fields from its layout and routes tv_copy clicks to
 * onViewClicked; unbind reverses both.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class RevisitStep4InsideFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RevisitStep4InsideFragment target;

  private View tvCopyView;

  public RevisitStep4InsideFragment_ViewBinding(final RevisitStep4InsideFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'tvExpressNum'", TextView.class);
    // tv_copy is found once as a plain View, then cast for the tvCopy field, and also kept in
    // tvCopyView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener drops taps that come in quick succession before it calls the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups follow the same rule: a missing id or wrong type throws with the
    // quoted field description.
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPatientAddress = Utils.findRequiredViewAsType(source, R.id.tv_patient_address, "field 'tvPatientAddress'", TextView.class);
    target.rcyMedicine4 = Utils.findRequiredViewAsType(source, R.id.rcy_medicine4, "field 'rcyMedicine4'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    RevisitStep4InsideFragment target = this.target;
    // A second unbind throws; the local copy allows the fields to be cleared after this.target is
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpressStatus = null;
    target.tvExpressName = null;
    target.tvExpressNum = null;
    target.tvCopy = null;
    target.llExpress = null;
    target.tvPatientName = null;
    target.tvPhone = null;
    target.tvPatientAddress = null;
    target.rcyMedicine4 = null;
    target.tvTotal = null;

    // Removing the listener stops the copy view from holding a reference to the fragment.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    super.unbind();
  }
}
