/*
 * Finds the intro screen's container layout in the given root view after the base binding; the
 * root is the window's decor view by default. unbind clears that field before the base class
 * unbinds.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class EvaluateReportIntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateReportIntroActivity target;

  public EvaluateReportIntroActivity_ViewBinding(EvaluateReportIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateReportIntroActivity_ViewBinding(EvaluateReportIntroActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed container fails here, before initView can use it.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateReportIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;

    super.unbind();
  }
}
