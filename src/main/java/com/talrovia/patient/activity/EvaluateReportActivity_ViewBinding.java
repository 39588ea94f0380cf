/*
 * Looks up the report screen's indicator, pager and tab strip in the given root view after the
 * base class binds its own views; the root is the window's decor view by default. unbind nulls
 * these three fields and then lets the base class clear its share.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EvaluateReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateReportActivity target;

  public EvaluateReportActivity_ViewBinding(EvaluateReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateReportActivity_ViewBinding(EvaluateReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.four_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateReportActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.tabLayout = null;

    super.unbind();
  }
}
