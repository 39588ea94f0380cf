/*
 * Connects WskxPersonalInfoActivity to its layout by looking up four TextView fields by id and
 * attaching click listeners to five ids that all forward to onClickView, which then switches on
 * the view id. Each required lookup carries a description naming the field or method, used in the
 * error when the id is missing or has the wrong type. unbind reverses the setup by clearing the
 * fields, detaching the listeners, dropping the stored views and then delegating to the base
 * binding.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class WskxPersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This reference is set to null on unbind, which also serves as the marker that the bindings
   * have already been cleared.
   */
  private WskxPersonalInfoActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View llSexView;

  private View llBirthView;

  private View llEduView;

  private View btnStartGameView;

  private View rlBackView;

  public WskxPersonalInfoActivity_ViewBinding(WskxPersonalInfoActivity target) {
    // Without an explicit root view, lookups search the window's decor view, which holds the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public WskxPersonalInfoActivity_ViewBinding(final WskxPersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClickView'");
    llSexView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap on start does not save the data and navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClickView'");
    llBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu, "method 'onClickView'");
    llEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_game, "method 'onClickView'");
    btnStartGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClickView'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WskxPersonalInfoActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_sex = null;
    target.tv_birth = null;
    target.tv_edu = null;

    llSexView.setOnClickListener(null);
    llSexView = null;
    llBirthView.setOnClickListener(null);
    llBirthView = null;
    llEduView.setOnClickListener(null);
    llEduView = null;
    btnStartGameView.setOnClickListener(null);
    btnStartGameView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    // The base binding is released only after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
