/*
 * Links the activity's web view field to the layout view with the matching id and clears it again
 * on unbind. The one-argument constructor searches the window's decor view, so it must run after
 * the content layout is set.
 */
package com.talrovia.patient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class AppointmentWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointmentWebViewActivity target;

  public AppointmentWebViewActivity_ViewBinding(AppointmentWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentWebViewActivity_ViewBinding(AppointmentWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or if the view is not this web view type.
    target.appointmentWebvew = Utils.findRequiredViewAsType(source, R.id.appointment_webview, "field 'appointmentWebvew'", WebView.class);
  }

  @Override
  public void unbind() {
    AppointmentWebViewActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentWebvew = null;

    super.unbind();
  }
}
