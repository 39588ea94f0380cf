/*
 * Binds MarketActivity.marketFrame to the market_frame view in the source, using the window decor
 * view when no source is given. unbind clears the field, marks the binding as cleared and throws
 * if it is called again.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class MarketActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarketActivity target;

  @UiThread
  public MarketActivity_ViewBinding(MarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketActivity_ViewBinding(MarketActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if market_frame is absent from the layout or is not a FrameLayout.
    target.marketFrame = Utils.findRequiredViewAsType(source, R.id.market_frame, "field 'marketFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketFrame = null;

    super.unbind();
  }
}
