/*
 * Binds SecondLoadingActivity's two view fields to views found in a source view and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that source.
 * findRequiredViewAsType looks each view up by id and casts it, and the quoted field name is used
 * in its error message. unbind nulls target, so a second call throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.CountDownView;

public class SecondLoadingActivity_ViewBinding implements Unbinder {
  private SecondLoadingActivity target;

  public SecondLoadingActivity_ViewBinding(SecondLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondLoadingActivity_ViewBinding(SecondLoadingActivity target, View source) {
    this.target = target;

    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
    target.cdv = Utils.findRequiredViewAsType(source, R.id.splshjumpView, "field 'cdv'", CountDownView.class);
  }

  @Override
  public void unbind() {
    SecondLoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAd = null;
    target.cdv = null;
  }
}
