/*
 * Binds the pager and indicator fields of MainAdPagerFragment. It also attaches debounced click
 * listeners to the close and more views. Both listeners call onClickView, which tells the two
 * apart by view id. unbind clears the fields and removes both listeners.
 */
package com.talrovia.patient.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainAdPagerFragment_ViewBinding implements Unbinder {
  private MainAdPagerFragment target;

  /**
   * Holds the close view so unbind can detach its listener. view7f0907cf below does the same for
   * the more view.
   */
  private View view7f0907cd;

  private View view7f0907cf;

  public MainAdPagerFragment_ViewBinding(final MainAdPagerFragment target, View source) {
    this.target = target;

    View view;
    target.main_ad_vp = Utils.findRequiredViewAsType(source, R.id.main_ad_vp, "field 'main_ad_vp'", ViewPager.class);
    target.magic_indicator3 = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magic_indicator3'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.main_ad_close_click, "method 'onClickView'");
    view7f0907cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_ad_more_click, "method 'onClickView'");
    view7f0907cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainAdPagerFragment target = this.target;
    // A second unbind throws instead of touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_ad_vp = null;
    target.magic_indicator3 = null;

    // Listeners are removed so the views stop calling back into a fragment whose bindings are
    // gone.
    view7f0907cd.setOnClickListener(null);
    view7f0907cd = null;
    view7f0907cf.setOnClickListener(null);
    view7f0907cf = null;
  }
}
