/*
 * Looks up the required tips text view under the given root, or the window's decor view, and
 * assigns it to the activity after the base binding runs; unbind clears it before handing over to
 * the base class.
 */
package com.talrovia.patient.activity.reportActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class SleepDotTipsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SleepDotTipsActivity target;

  public SleepDotTipsActivity_ViewBinding(SleepDotTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepDotTipsActivity_ViewBinding(SleepDotTipsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tips_textview, "field 'tipsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepDotTipsActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTextView = null;

    super.unbind();
  }
}
