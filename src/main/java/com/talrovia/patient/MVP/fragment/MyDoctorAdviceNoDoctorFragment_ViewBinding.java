/*
 * Connects MyDoctorAdviceNoDoctorFragment to its layout. It finds the scan button and loading view
 * by id, throwing if either is missing, and sends debounced scan-button clicks to onClickView.
 * unbind may run once: it nulls both fields and removes the click listener, and a second call
 * throws IllegalStateException.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.LoadingView;

public class MyDoctorAdviceNoDoctorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyDoctorAdviceNoDoctorFragment target;

  /**
   * Held so that unbind can remove the listener after the fragment's own field has been cleared.
   */
  private View btnScanDoctorView;

  public MyDoctorAdviceNoDoctorFragment_ViewBinding(final MyDoctorAdviceNoDoctorFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan_doctor, "field 'btn_scan_doctor' and method 'onClickView'");
    target.btn_scan_doctor = view;
    btnScanDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
  }

  @Override
  public void unbind() {
    MyDoctorAdviceNoDoctorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_scan_doctor = null;
    target.loading_view = null;

    btnScanDoctorView.setOnClickListener(null);
    btnScanDoctorView = null;

    super.unbind();
  }
}
