/*
 * Connects PhonePersonInfoActivity to its layout. It finds the name field and the two value
 * TextViews by id, assigns them into the activity, and routes clicks on the sex row, birth row and
 * finish button to onViewClicked. Every lookup is required, so a missing id fails when binding.
 * unbind reverses all of it, and a second unbind throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class PhonePersonInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhonePersonInfoActivity target;

  private View viewUserInfoSex;

  private View viewUserInfoBirth;

  private View viewFinishInfo;

  public PhonePersonInfoActivity_ViewBinding(PhonePersonInfoActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the base class's views first, then this activity's own fields and click targets.
   */
  public PhonePersonInfoActivity_ViewBinding(final PhonePersonInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_user_info_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_info_sex, "field 'tv_user_info_sex'", TextView.class);
    target.tv_user_info_birth = Utils.findRequiredViewAsType(source, R.id.tv_user_info_birth, "field 'tv_user_info_birth'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_user_info_sex, "method 'onViewClicked'");
    viewUserInfoSex = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap cannot
    // open a picker or submit the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_birth, "method 'onViewClicked'");
    viewUserInfoBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finsh_info, "method 'onViewClicked'");
    viewFinishInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhonePersonInfoActivity target = this.target;
    // this.target doubles as the bound flag, so unbinding twice throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_user_info_sex = null;
    target.tv_user_info_birth = null;

    // Listeners are removed before the view references are dropped, so the views can no longer
    // call into the activity after unbind.
    viewUserInfoSex.setOnClickListener(null);
    viewUserInfoSex = null;
    viewUserInfoBirth.setOnClickListener(null);
    viewUserInfoBirth = null;
    viewFinishInfo.setOnClickListener(null);
    viewFinishInfo = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
