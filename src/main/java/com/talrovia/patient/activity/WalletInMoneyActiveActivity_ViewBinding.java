/*
 * Binds the single WebView field of WalletInMoneyActiveActivity after the base binding runs, and
 * clears it on unbind before the base bindings are released. It attaches no click handlers.
 */
package com.talrovia.patient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class WalletInMoneyActiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletInMoneyActiveActivity target;

  public WalletInMoneyActiveActivity_ViewBinding(WalletInMoneyActiveActivity target) {
    // When no view is given, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public WalletInMoneyActiveActivity_ViewBinding(WalletInMoneyActiveActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WalletInMoneyActiveActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
