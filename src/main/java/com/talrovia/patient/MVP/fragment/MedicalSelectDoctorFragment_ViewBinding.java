/*
 * Binds MedicalSelectDoctorFragment's doctor list and close icon, sends close-icon taps to
 * onClick, and releases both in unbind before the base binding releases its own.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MedicalSelectDoctorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MedicalSelectDoctorFragment target;

  private View imgCloseView;

  public MedicalSelectDoctorFragment_ViewBinding(final MedicalSelectDoctorFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.rcyDoctor = Utils.findRequiredViewAsType(source, R.id.rcy_doctor, "field 'rcyDoctor'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler; a missing id throws.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Debouncing makes rapid repeat taps on the close icon reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalSelectDoctorFragment target = this.target;
    // Unbinding twice throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyDoctor = null;
    target.imgClose = null;

    // Removing the listener drops the view's reference to the fragment.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    super.unbind();
  }
}
