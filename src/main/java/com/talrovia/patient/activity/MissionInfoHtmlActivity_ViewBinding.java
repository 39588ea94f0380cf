/*
 * Binds the single WebView field of MissionInfoHtmlActivity by id and nulls it on unbind. The
 * one-argument constructor searches the activity's decor view, and a second unbind throws
 * IllegalStateException.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class MissionInfoHtmlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MissionInfoHtmlActivity target;

  @UiThread
  public MissionInfoHtmlActivity_ViewBinding(MissionInfoHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionInfoHtmlActivity_ViewBinding(MissionInfoHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    // The layout view must be the com.tencent.smtt WebView type, not android.webkit.WebView, or
    // this typed lookup fails.
    target.missionHtmlWebview = Utils.findRequiredViewAsType(source, R.id.mission_info_html_webvew, "field 'missionHtmlWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    MissionInfoHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionHtmlWebview = null;

    super.unbind();
  }
}
