/*
 * Binds the product page's back button, tab strip, pager and buy button from the source view. Both
 * buttons get debounced listeners that call the same onViewClicked, passing the clicked view so
 * the activity can switch on its id. The clickable views are kept so unbind can detach their
 * listeners.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketProductInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarketProductInfoActivity target;

  private View productInfoBackView;

  private View productInfoBugClickView;

  public MarketProductInfoActivity_ViewBinding(MarketProductInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketProductInfoActivity_ViewBinding(final MarketProductInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.product_info_back, "field 'productInfoBack' and method 'onViewClicked'");
    target.productInfoBack = Utils.castView(view, R.id.product_info_back, "field 'productInfoBack'", RelativeLayout.class);
    productInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the back button from the
        // buy button by id.
        target.onViewClicked(p0);
      }
    });
    // These two views are only bound to fields; no listener is attached, so unbind has nothing to
    // detach for them.
    target.magicIndicator3 = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magicIndicator3'", MagicIndicator.class);
    target.productInfoVp = Utils.findRequiredViewAsType(source, R.id.product_info_vp, "field 'productInfoVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.product_info_bug_click, "field 'productInfoBugClick' and method 'onViewClicked'");
    target.productInfoBugClick = Utils.castView(view, R.id.product_info_bug_click, "field 'productInfoBugClick'", TextView.class);
    productInfoBugClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketProductInfoActivity target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productInfoBack = null;
    target.magicIndicator3 = null;
    target.productInfoVp = null;
    target.productInfoBugClick = null;

    // Both listeners are removed before their view references are cleared so no click reaches the
    // released activity.
    productInfoBackView.setOnClickListener(null);
    productInfoBackView = null;
    productInfoBugClickView.setOnClickListener(null);
    productInfoBugClickView = null;

    super.unbind();
  }
}
