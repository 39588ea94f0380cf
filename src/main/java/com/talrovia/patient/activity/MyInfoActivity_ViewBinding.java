/*
 * Looks up MyInfoActivity's views by id in the decor view or a given root, throwing through
 * Utils.findRequired* if a required view is missing or has the wrong type. Clicks on the avatar,
 * the name row and the phone row all go to onViewClicked through debouncing listeners. The
 * clickable views are kept in fields so unbind can remove their listeners. unbind then clears the
 * activity's view fields, nulls target and delegates to the base binding.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class MyInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyInfoActivity target;

  private View ivUserHeadView;
  private View llUserNameView;
  private View llUserPhoneView;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The avatar is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head' and method 'onViewClicked'");
    target.iv_user_head = Utils.castView(view, R.id.iv_user_head, "field 'iv_user_head'", MyImageView.class);
    ivUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    // The name and phone rows are not fields of the activity; only their listeners are bound, and
    // the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_user_name, "method 'onViewClicked'");
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_phone, "method 'onViewClicked'");
    llUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_head = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;

    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
    llUserPhoneView.setOnClickListener(null);
    llUserPhoneView = null;

    super.unbind();
  }
}
