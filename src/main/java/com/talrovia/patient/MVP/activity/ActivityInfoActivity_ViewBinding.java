/*
 * Looks up the activity's WebView and TextView by id, stores them in its fields and clears them
 * when unbound.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class ActivityInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityInfoActivity target;

  public ActivityInfoActivity_ViewBinding(ActivityInfoActivity target) {
    // Without a source view, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityInfoActivity_ViewBinding(ActivityInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.activityInfoWebview = Utils.findRequiredViewAsType(source, R.id.activity_info_webview, "field 'activityInfoWebview'", WebView.class);
    target.activityInfoClick = Utils.findRequiredViewAsType(source, R.id.activity_info_click, "field 'activityInfoClick'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityInfoActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityInfoWebview = null;
    target.activityInfoClick = null;

    // Fields are cleared before the parent class releases its own bindings.
    super.unbind();
  }
}
