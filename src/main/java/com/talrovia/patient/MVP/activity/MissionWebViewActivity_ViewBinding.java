/*
 * Finds the WebView with id mission_webview in the given root, or in the window decor view, and
 * stores it in the activity's missionWebview field. unbind sets that field back to null and throws
 * if the bindings were already cleared.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class MissionWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MissionWebViewActivity target;

  @UiThread
  public MissionWebViewActivity_ViewBinding(MissionWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionWebViewActivity_ViewBinding(MissionWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.missionWebview = Utils.findRequiredViewAsType(source, R.id.mission_webview, "field 'missionWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    MissionWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field is what the title callback's null check in the activity detects after
    // unbinding.
    target.missionWebview = null;

    super.unbind();
  }
}
