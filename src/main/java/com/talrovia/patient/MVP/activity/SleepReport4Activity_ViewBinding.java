/*
 * Looks up SleepReport4Activity's tab layout, pager and title bar under a root view and assigns
 * them to its fields; the one-argument constructor uses the window's decor view as root. No click
 * handlers are bound, so unbind only nulls the three fields before delegating to the base binding.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;
import com.talrovia.patient.view.viewpager.MyViewPager;

public class SleepReport4Activity_ViewBinding extends BaseActivity_ViewBinding {
  private SleepReport4Activity target;

  public SleepReport4Activity_ViewBinding(SleepReport4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepReport4Activity_ViewBinding(SleepReport4Activity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes the required lookup throw.
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.white_title_bar = Utils.findRequiredViewAsType(source, R.id.white_title_bar, "field 'white_title_bar'", WhiteTitleBarViewWithLine.class);
  }

  @Override
  public void unbind() {
    SleepReport4Activity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.viewpager = null;
    target.white_title_bar = null;

    super.unbind();
  }
}
