/*
 * Binds productInfoWebview from the inflated layout and clears it on unbind, with the base
 * fragment binding handled through super.
 */
package com.talrovia.patient.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class MarketProductTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MarketProductTwoFragment target;

  public MarketProductTwoFragment_ViewBinding(MarketProductTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.productInfoWebview = Utils.findRequiredViewAsType(source, R.id.product_info_webview, "field 'productInfoWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    MarketProductTwoFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productInfoWebview = null;

    super.unbind();
  }
}
