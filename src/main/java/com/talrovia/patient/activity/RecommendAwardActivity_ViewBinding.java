/*
 * Binds the webview field by id and clears it on unbind. Unbinding twice throws
 * IllegalStateException.
 */
package com.talrovia.patient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class RecommendAwardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecommendAwardActivity target;

  public RecommendAwardActivity_ViewBinding(RecommendAwardActivity target) {
    // With no root given, the WebView is found from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendAwardActivity_ViewBinding(RecommendAwardActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup, so a layout without this id fails at bind time.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    RecommendAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
