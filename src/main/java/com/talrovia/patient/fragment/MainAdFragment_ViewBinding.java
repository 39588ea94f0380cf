/*
 * Binds mainAdImg to the main_ad_img view of the inflated layout and clears it again on unbind.
 * The base fragment binding is handled through super in both steps.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MainAdFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainAdFragment target;

  public MainAdFragment_ViewBinding(MainAdFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mainAdImg = Utils.findRequiredViewAsType(source, R.id.main_ad_img, "field 'mainAdImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainAdFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach super.unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainAdImg = null;

    super.unbind();
  }
}
