/*
 * Looks up the magic_indicator and myviewpager views by id in the source view and assigns them to
 * the activity; the source defaults to the window's decor view. Unbind nulls both fields, then the
 * base bindings, and throws if called a second time.
 */
package com.talrovia.patient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.viewpager.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BuyVipGiftActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BuyVipGiftActivity target;

  public BuyVipGiftActivity_ViewBinding(BuyVipGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyVipGiftActivity_ViewBinding(BuyVipGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws with a message naming the field if the id is missing or the view has a different
    // type.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.myviewpager = Utils.findRequiredViewAsType(source, R.id.myviewpager, "field 'myviewpager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    BuyVipGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.myviewpager = null;

    super.unbind();
  }
}
