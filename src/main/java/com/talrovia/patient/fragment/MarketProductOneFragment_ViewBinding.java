/*
 * Binds the thirteen view fields of MarketProductOneFragment from the inflated layout and attaches
 * one debounced click listener to the more view. Each lookup fails with the quoted field
 * description if the view is missing or of another type. unbind nulls every field, removes that
 * listener and then unbinds the base binding.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;

public class MarketProductOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MarketProductOneFragment target;

  private View view7f09096f;

  public MarketProductOneFragment_ViewBinding(final MarketProductOneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.productInfoOneImg = Utils.findRequiredViewAsType(source, R.id.product_info_one_img, "field 'productInfoOneImg'", ImageView.class);
    target.productInfoOneName = Utils.findRequiredViewAsType(source, R.id.product_info_one_name, "field 'productInfoOneName'", TextView.class);
    target.productInfoOneZText = Utils.findRequiredViewAsType(source, R.id.product_info_one_z_text, "field 'productInfoOneZText'", TextView.class);
    target.productInfoOneZ = Utils.findRequiredViewAsType(source, R.id.product_info_one_z, "field 'productInfoOneZ'", LinearLayout.class);
    target.productInfoOneJia = Utils.findRequiredViewAsType(source, R.id.product_info_one_jia, "field 'productInfoOneJia'", TextView.class);
    target.productInfoOneQianText = Utils.findRequiredViewAsType(source, R.id.product_info_one_qian_text, "field 'productInfoOneQianText'", TextView.class);
    target.productInfoOneQian = Utils.findRequiredViewAsType(source, R.id.product_info_one_qian, "field 'productInfoOneQian'", LinearLayout.class);
    target.productInfoOneYf = Utils.findRequiredViewAsType(source, R.id.product_info_one_yf, "field 'productInfoOneYf'", TextView.class);
    target.productInfoOneXl = Utils.findRequiredViewAsType(source, R.id.product_info_one_xl, "field 'productInfoOneXl'", TextView.class);
    // This one view serves both as a field and as the click source. findRequiredView fetches it
    // once, and castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.product_info_one_more_click, "field 'productInfoOneMoreClick' and method 'onViewClicked'");
    target.productInfoOneMoreClick = Utils.castView(view, R.id.product_info_one_more_click, "field 'productInfoOneMoreClick'", TextView.class);
    // Kept so unbind can remove the click listener from this view.
    view7f09096f = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productInfoOneGrid = Utils.findRequiredViewAsType(source, R.id.product_info_one_grid, "field 'productInfoOneGrid'", GridView.class);
    target.productInfoOneTrefresh = Utils.findRequiredViewAsType(source, R.id.product_info_one_trefresh, "field 'productInfoOneTrefresh'", TwinklingRefreshLayout.class);
    target.productInfoOneYj = Utils.findRequiredViewAsType(source, R.id.product_info_one_yj, "field 'productInfoOneYj'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketProductOneFragment target = this.target;
    // A second unbind throws rather than repeating the cleanup and the base unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productInfoOneImg = null;
    target.productInfoOneName = null;
    target.productInfoOneZText = null;
    target.productInfoOneZ = null;
    target.productInfoOneJia = null;
    target.productInfoOneQianText = null;
    target.productInfoOneQian = null;
    target.productInfoOneYf = null;
    target.productInfoOneXl = null;
    target.productInfoOneMoreClick = null;
    target.productInfoOneGrid = null;
    target.productInfoOneTrefresh = null;
    target.productInfoOneYj = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the fragment.
    view7f09096f.setOnClickListener(null);
    view7f09096f = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
