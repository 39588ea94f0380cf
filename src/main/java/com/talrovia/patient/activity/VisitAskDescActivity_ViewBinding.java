/*
 * Binds VisitAskDescActivity's annotated fields to views found under the given root and sends
 * clicks on rl_open_info and bt_confirm_order to onViewClicked through debouncing listeners. The
 * constructor fills everything after the superclass binding, and unbind reverses it by clearing
 * fields and listeners; unbind may run only once.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.flowlayout.FlowLayout;

public class VisitAskDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VisitAskDescActivity target;

  /**
   * Holds the rl_open_info view so unbind can detach its listener.
   */
  private View view7f090bb2;

  /**
   * Holds the bt_confirm_order view so unbind can detach its listener.
   */
  private View view7f090137;

  public VisitAskDescActivity_ViewBinding(VisitAskDescActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VisitAskDescActivity_ViewBinding(final VisitAskDescActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup requires a view of the given type under that id and throws if it is missing; the
    // quoted string names the field in the error.
    target.tv_phone_d_date = Utils.findRequiredViewAsType(source, R.id.tv_phone_d_date, "field 'tv_phone_d_date'", TextView.class);
    target.tv_phone__d_length = Utils.findRequiredViewAsType(source, R.id.tv_phone__d_length, "field 'tv_phone__d_length'", TextView.class);
    target.tv_phone_d_money = Utils.findRequiredViewAsType(source, R.id.tv_phone_d_money, "field 'tv_phone_d_money'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.tv_person_info = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tv_person_info'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_my_medical_book = Utils.findRequiredViewAsType(source, R.id.ll_my_medical_book, "field 'll_my_medical_book'", LinearLayout.class);
    target.et_des = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'et_des'", EditText.class);
    target.tv_time_or_place = Utils.findRequiredViewAsType(source, R.id.tv_time_or_place, "field 'tv_time_or_place'", TextView.class);
    target.phoneMoneyLayout = Utils.findRequiredViewAsType(source, R.id.phone_money_layout, "field 'phoneMoneyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open_info, "method 'onViewClicked'");
    view7f090bb2 = view;
    // The debouncing listener ignores rapid repeat clicks, which keeps a double tap on
    // bt_confirm_order from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm_order, "method 'onViewClicked'");
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VisitAskDescActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_d_date = null;
    target.tv_phone__d_length = null;
    target.tv_phone_d_money = null;
    target.flowLayout = null;
    target.tv_person_info = null;
    target.recyclerview = null;
    target.ll_my_medical_book = null;
    target.et_des = null;
    target.tv_time_or_place = null;
    target.phoneMoneyLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f090bb2.setOnClickListener(null);
    view7f090bb2 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;

    // Superclass bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
