/*
 * Wires AboutActivity to its layout in the ButterKnife style. The constructor looks up each needed
 * view, assigns it to the activity's fields, and attaches debounced click listeners that forward
 * to onViewClicked. References to the clickable views are kept so unbind can detach them. Unbind
 * may run only once, and afterwards the activity's bound fields are null.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.LoadingView;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View viewRlUseStd;

  private View viewRlCustomTel;

  private View viewImgLogoIcon;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The base binding runs first, so inherited views are bound before this screen's own.
    super(target, source);

    this.target = target;

    // The findRequiredView variants throw if an id is absent from the layout and name the field in
    // the message, so removing one of these ids from the layout fails here at bind time rather
    // than later.
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.bt_exit_login = Utils.findRequiredViewAsType(source, R.id.bt_exit_login, "field 'bt_exit_login'", Button.class);
    target.btn_logout = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout'");
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_use_std, "method 'onViewClicked'");
    viewRlUseStd = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_custom_tel, "method 'onViewClicked'");
    viewRlCustomTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo_icon, "method 'onViewClicked'");
    viewImgLogoIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A null target marks a binding already released, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_name = null;
    target.bt_exit_login = null;
    target.btn_logout = null;
    target.loading_view = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous classes, which capture the activity.
    viewRlUseStd.setOnClickListener(null);
    viewRlUseStd = null;
    viewRlCustomTel.setOnClickListener(null);
    viewRlCustomTel = null;
    viewImgLogoIcon.setOnClickListener(null);
    viewImgLogoIcon = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
