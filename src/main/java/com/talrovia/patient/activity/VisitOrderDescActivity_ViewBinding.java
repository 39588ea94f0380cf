/*
 * Wires VisitOrderDescActivity to its layout. The constructor looks up each view by id, stores it
 * in the matching activity field, and attaches debounced click listeners that forward to
 * onViewClicked. unbind clears those fields and listeners. The base binding handles the views
 * BaseActivity declares, so construction calls it first and unbind calls it last. Binding must
 * happen after the layout is set, because every lookup is required and fails if the view is
 * absent.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class VisitOrderDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. Once it is null, the binding counts as
   * released.
   */
  private VisitOrderDescActivity target;

  /**
   * Kept only so unbind can later detach this view's click listener.
   */
  private View btPhoneCancelOrderView;

  private View openDoctorView;

  public VisitOrderDescActivity_ViewBinding(VisitOrderDescActivity target) {
    // When no root view is given, the search starts at the window's decor view, which contains the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public VisitOrderDescActivity_ViewBinding(final VisitOrderDescActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The string describes the field in that error.
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_appoint_state = Utils.findRequiredViewAsType(source, R.id.tv_appoint_state, "field 'tv_appoint_state'", TextView.class);
    target.tv_appoint_des = Utils.findRequiredViewAsType(source, R.id.tv_appoint_des, "field 'tv_appoint_des'", TextView.class);
    View view;
    // The cancel button is first looked up untyped, so the same view can be cast into the field
    // and also given a click listener.
    view = Utils.findRequiredView(source, R.id.bt_phone_cancel_order, "field 'bt_phone_cancel_order' and method 'onViewClicked'");
    target.bt_phone_cancel_order = Utils.castView(view, R.id.bt_phone_cancel_order, "field 'bt_phone_cancel_order'", Button.class);
    btPhoneCancelOrderView = view;
    // DebouncingOnClickListener drops clicks that follow another one too closely, so a quick
    // double tap opens a single confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_order_des = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tv_order_des'", TextView.class);
    target.iv_open_to_pay = Utils.findRequiredViewAsType(source, R.id.iv_open_to_pay, "field 'iv_open_to_pay'", ImageView.class);
    target.rl_go_to_pay = Utils.findRequiredViewAsType(source, R.id.rl_go_to_pay, "field 'rl_go_to_pay'", RelativeLayout.class);
    target.tv_tv_appoint_time = Utils.findRequiredViewAsType(source, R.id.tv_tv_appoint_time, "field 'tv_tv_appoint_time'", TextView.class);
    target.tv_tv_buy_time = Utils.findRequiredViewAsType(source, R.id.tv_tv_buy_time, "field 'tv_tv_buy_time'", TextView.class);
    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    target.tv_appoint_length = Utils.findRequiredViewAsType(source, R.id.tv_appoint_length, "field 'tv_appoint_length'", TextView.class);
    target.tv_my_symptom = Utils.findRequiredViewAsType(source, R.id.tv_my_symptom, "field 'tv_my_symptom'", TextView.class);
    target.tv_appoint_money = Utils.findRequiredViewAsType(source, R.id.tv_appoint_money, "field 'tv_appoint_money'", TextView.class);
    target.tv_doc_postitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_postitle, "field 'tv_doc_postitle'", TextView.class);
    target.tv_symptom_des = Utils.findRequiredViewAsType(source, R.id.tv_symptom_des, "field 'tv_symptom_des'", TextView.class);
    target.tv_doc_hospital = Utils.findRequiredViewAsType(source, R.id.tv_doc_hospital, "field 'tv_doc_hospital'", TextView.class);
    target.rcy_photo = Utils.findRequiredViewAsType(source, R.id.rcy_photo, "field 'rcy_photo'", RecyclerView.class);
    target.iv_doc_icon = Utils.findRequiredViewAsType(source, R.id.iv_doc_icon, "field 'iv_doc_icon'", ImageView.class);
    target.tv_time_or_place = Utils.findRequiredViewAsType(source, R.id.tv_time_or_place, "field 'tv_time_or_place'", TextView.class);
    // rl_open_doctor gets no field, only a click handler, so it is kept in openDoctorView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_open_doctor, "method 'onViewClicked'");
    openDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitOrderDescActivity target = this.target;
    // A second unbind fails fast instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_state = null;
    target.tv_appoint_state = null;
    target.tv_appoint_des = null;
    target.bt_phone_cancel_order = null;
    target.tv_order_des = null;
    target.iv_open_to_pay = null;
    target.rl_go_to_pay = null;
    target.tv_tv_appoint_time = null;
    target.tv_tv_buy_time = null;
    target.tv_doc_name = null;
    target.tv_appoint_length = null;
    target.tv_my_symptom = null;
    target.tv_appoint_money = null;
    target.tv_doc_postitle = null;
    target.tv_symptom_des = null;
    target.tv_doc_hospital = null;
    target.rcy_photo = null;
    target.iv_doc_icon = null;
    target.tv_time_or_place = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    btPhoneCancelOrderView.setOnClickListener(null);
    btPhoneCancelOrderView = null;
    openDoctorView.setOnClickListener(null);
    openDoctorView = null;

    // The base fields are released last, mirroring the order of construction.
    super.unbind();
  }
}
