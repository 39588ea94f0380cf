/*
 * Binds PhoneAskDescActivity's view fields and click handlers with ButterKnife. The constructor
 * looks up each required view under the source view and stores it in the activity's field. It also
 * routes both clickable views to onViewClicked through debouncing listeners. unbind reverses all
 * of this and can run only once.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.flowlayout.FlowLayout;

public class PhoneAskDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhoneAskDescActivity target;

  private View rlOpenInfoView;

  private View btConfirmOrderView;

  @UiThread
  public PhoneAskDescActivity_ViewBinding(PhoneAskDescActivity target) {
    // With no root given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAskDescActivity_ViewBinding(final PhoneAskDescActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the layout or has another type.
    target.tv_phone_d_date = Utils.findRequiredViewAsType(source, R.id.tv_phone_d_date, "field 'tv_phone_d_date'", TextView.class);
    target.tv_phone__d_length = Utils.findRequiredViewAsType(source, R.id.tv_phone__d_length, "field 'tv_phone__d_length'", TextView.class);
    target.tv_phone_d_money = Utils.findRequiredViewAsType(source, R.id.tv_phone_d_money, "field 'tv_phone_d_money'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.tv_person_info = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tv_person_info'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_my_medical_book = Utils.findRequiredViewAsType(source, R.id.ll_my_medical_book, "field 'll_my_medical_book'", LinearLayout.class);
    target.et_des = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'et_des'", EditText.class);
    target.tv_time_or_place = Utils.findRequiredViewAsType(source, R.id.tv_time_or_place, "field 'tv_time_or_place'", TextView.class);
    target.ll_appoint_time_length = Utils.findRequiredViewAsType(source, R.id.ll_appoint_time_length, "field 'll_appoint_time_length'", LinearLayout.class);
    target.phoneMoneyLayout = Utils.findRequiredViewAsType(source, R.id.phone_money_layout, "field 'phoneMoneyLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_open_info, "method 'onViewClicked'");
    rlOpenInfoView = view;
    // The debouncing listener ignores a second tap that comes right after the first, so a fast
    // double tap on confirm does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm_order, "method 'onViewClicked'");
    btConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PhoneAskDescActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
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
    target.ll_appoint_time_length = null;
    target.phoneMoneyLayout = null;

    // Removes the listeners so the views no longer point back at the activity, then drops this
    // object's own references.
    rlOpenInfoView.setOnClickListener(null);
    rlOpenInfoView = null;
    btConfirmOrderView.setOnClickListener(null);
    btConfirmOrderView = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
