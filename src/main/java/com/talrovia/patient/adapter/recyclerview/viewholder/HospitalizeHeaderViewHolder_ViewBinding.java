/*
 * Connects HospitalizeHeaderViewHolder to an inflated header view. The constructor looks up each
 * bound field and each click area, assigns the fields on the target, and gives each click area a
 * debounced listener that forwards to target.onClickView. The click views are kept in fields of
 * their own so unbind can detach their listeners before nulling everything, after which the header
 * view no longer holds references into the target. unbind may run only once.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

/**
 * Binds HospitalizeHeaderViewHolder's fields and wires its four click areas to onClickView;
 * unbind reverses both.
 */
public class HospitalizeHeaderViewHolder_ViewBinding implements Unbinder {
  private HospitalizeHeaderViewHolder target;

  /**
   * These fields are held only so unbind can remove the listeners; ll_no_doctor is both a bound
   * field and a click area, so it appears here too.
   */
  private View searchView;
  private View noDoctorView;
  private View nowCallView;
  private View revisitView;

  public HospitalizeHeaderViewHolder_ViewBinding(final HospitalizeHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is missing from source, and the text given names the
    // field or method in that error.
    target.view_top_bg = Utils.findRequiredView(source, R.id.view_top_bg, "field 'view_top_bg'");
    target.llMyDoctor = Utils.findRequiredView(source, R.id.ll_my_doctor, "field 'llMyDoctor'");
    view = Utils.findRequiredView(source, R.id.ll_no_doctor, "field 'llNoDoctor' and method 'onClickView'");
    target.llNoDoctor = view;
    noDoctorView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts after a
    // click has run, so a fast double tap fires one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvNowCallRemain = Utils.findRequiredViewAsType(source, R.id.tv_now_call_remain, "field 'tvNowCallRemain'", TextView.class);
    target.tvRevisitNum = Utils.findRequiredViewAsType(source, R.id.tv_revisit_num, "field 'tvRevisitNum'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_header_search, "method 'onClickView'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_now_call, "method 'onClickView'");
    nowCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_revisit, "method 'onClickView'");
    revisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalizeHeaderViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_top_bg = null;
    target.llMyDoctor = null;
    target.llNoDoctor = null;
    target.tvNowCallRemain = null;
    target.tvRevisitNum = null;
    target.tvMessageCount = null;

    searchView.setOnClickListener(null);
    searchView = null;
    noDoctorView.setOnClickListener(null);
    noDoctorView = null;
    nowCallView.setOnClickListener(null);
    nowCallView = null;
    revisitView.setOnClickListener(null);
    revisitView = null;
  }
}
