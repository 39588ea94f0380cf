/*
 * Assigns UserAgreeActivity's webView field from the layout and fails at bind time if the view is
 * missing or is not a WebView. The field is cleared on unbind before the base class tears down its
 * own bindings.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class UserAgreeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserAgreeActivity target;

  @UiThread
  public UserAgreeActivity_ViewBinding(UserAgreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreeActivity_ViewBinding(UserAgreeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    UserAgreeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
