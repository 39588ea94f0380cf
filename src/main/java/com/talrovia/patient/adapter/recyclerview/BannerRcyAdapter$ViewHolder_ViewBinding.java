/*
 * Binds the banner holder's image field by looking it up by id in the item view; unbind clears it
 * again.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class BannerRcyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannerRcyAdapter.ViewHolder target;

  public BannerRcyAdapter$ViewHolder_ViewBinding(BannerRcyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", MyImageView.class);
  }

  @Override
  public void unbind() {
    BannerRcyAdapter.ViewHolder target = this.target;
    // The target is nulled before the field is cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImg = null;
  }
}
