/*
 * Binds the activity's container LinearLayout by id from the given root view, which is the
 * window's decor view when no root is passed. Unbinding nulls that field and then lets the base
 * class release its own bindings.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class BuyVipActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BuyVipActivity target;

  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyVipActivity_ViewBinding(BuyVipActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyVipActivity target = this.target;
    // Clearing target before the fields makes unbind work only once; a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;

    super.unbind();
  }
}
