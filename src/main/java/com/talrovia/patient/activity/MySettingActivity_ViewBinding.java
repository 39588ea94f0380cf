/*
 * Binds four MySettingActivity views into fields: the switch row (as bt_exit_login), the logout
 * row, the login text and the loading view. It throws through Utils.findRequired* if any of them
 * is missing or has the wrong type. It attaches debouncing click listeners to five views (switch,
 * logout, usage rules, address, about), and each one calls onViewClicked. unbind removes those
 * five listeners, nulls the four fields and target, and then delegates to the base binding.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.LoadingView;

public class MySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySettingActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners and drop the
   * references.
   */
  private View switchLayoutView;
  private View logoutLayoutView;
  private View rlUseStdView;
  private View rlAddressView;
  private View rlAboutView;

  public MySettingActivity_ViewBinding(MySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view with id switch_layout is stored in the field bt_exit_login; the error message names
    // that field if the view is missing.
    view = Utils.findRequiredView(source, R.id.switch_layout, "field 'bt_exit_login' and method 'onViewClicked'");
    target.bt_exit_login = Utils.castView(view, R.id.switch_layout, "field 'bt_exit_login'", RelativeLayout.class);
    switchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'logout_layout' and method 'onViewClicked'");
    target.logout_layout = Utils.castView(view, R.id.logout_layout, "field 'logout_layout'", RelativeLayout.class);
    logoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_text = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'login_text'", TextView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    // The usage-rules, address and about rows get click listeners only; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.rl_use_std, "method 'onViewClicked'");
    rlUseStdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws IllegalStateException
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_exit_login = null;
    target.logout_layout = null;
    target.login_text = null;
    target.loading_view = null;

    switchLayoutView.setOnClickListener(null);
    switchLayoutView = null;
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
    rlUseStdView.setOnClickListener(null);
    rlUseStdView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;

    super.unbind();
  }
}
