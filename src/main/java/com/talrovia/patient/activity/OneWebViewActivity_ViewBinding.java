/*
 * Binds the single WebView field of OneWebViewActivity by id and clears it on unbind; the base
 * activity's views are left to BaseActivity_ViewBinding.
 */
package com.talrovia.patient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class OneWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OneWebViewActivity target;

  public OneWebViewActivity_ViewBinding(OneWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneWebViewActivity_ViewBinding(OneWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the one_webvew id is missing or isn't a Tencent WebView.
    target.oneWebvew = Utils.findRequiredViewAsType(source, R.id.one_webvew, "field 'oneWebvew'", WebView.class);
  }

  @Override
  public void unbind() {
    OneWebViewActivity target = this.target;
    // A second unbind throws here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneWebvew = null;

    super.unbind();
  }
}
