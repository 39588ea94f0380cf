/*
 * Wires SignUpActivity's annotated fields to views found in the layout, and routes clicks on the
 * sex row, confirm button and pay button to selSex, submit and pay. The constructor looks up every
 * view and throws if a required one is missing. unbind nulls the same fields, removes the three
 * listeners and then lets the base binding clear its part. It may be called only once, because a
 * second call finds target null and throws.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class SignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignUpActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewLlSex;

  private View viewConfirmTextview;

  private View viewPayTextview;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the search root, so views are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    // The base class binds first, then this class fills the fields declared on SignUpActivity.
    super(target, source);

    this.target = target;

    target.ev_mobile = Utils.findRequiredViewAsType(source, R.id.ev_mobile, "field 'ev_mobile'", EditText.class);
    target.ev_name = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'ev_name'", EditText.class);
    target.ev_old = Utils.findRequiredViewAsType(source, R.id.ev_old, "field 'ev_old'", EditText.class);
    View view;
    // The error text names both the field and the method, because this view carries both.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'll_sex' and method 'selSex'");
    target.ll_sex = Utils.castView(view, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    viewLlSex = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot call submit or pay
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selSex(clicked);
      }
    });
    target.ll_meal = Utils.findRequiredViewAsType(source, R.id.ll_meal, "field 'll_meal'", LinearLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tips_textview = Utils.findRequiredViewAsType(source, R.id.tips_textview, "field 'tips_textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_textview, "field 'confirm_textview' and method 'submit'");
    target.confirm_textview = Utils.castView(view, R.id.confirm_textview, "field 'confirm_textview'", TextView.class);
    viewConfirmTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_textview, "field 'pay_textview' and method 'pay'");
    target.pay_textview = Utils.castView(view, R.id.pay_textview, "field 'pay_textview'", TextView.class);
    viewPayTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay(clicked);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.info_recylerview = Utils.findRequiredViewAsType(source, R.id.info_recylerview, "field 'info_recylerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // target is cleared just below, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ev_mobile = null;
    target.ev_name = null;
    target.ev_old = null;
    target.ll_sex = null;
    target.ll_meal = null;
    target.tv_sex = null;
    target.tips_textview = null;
    target.confirm_textview = null;
    target.pay_textview = null;
    target.tv_money = null;
    target.info_recylerview = null;

    // Listeners are removed before the view references are dropped so they no longer point at the
    // activity.
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewConfirmTextview.setOnClickListener(null);
    viewConfirmTextview = null;
    viewPayTextview.setOnClickListener(null);
    viewPayTextview = null;

    super.unbind();
  }
}
