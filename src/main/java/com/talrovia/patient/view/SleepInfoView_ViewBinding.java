/*
 * Assigns the two TextView fields of a SleepInfoView by looking up their ids in a source view, and
 * clears them again on unbind.
 */
package com.talrovia.patient.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepInfoView_ViewBinding implements Unbinder {
  private SleepInfoView target;

  public SleepInfoView_ViewBinding(SleepInfoView target) {
    // The view itself serves as the search root.
    this(target, target);
  }

  public SleepInfoView_ViewBinding(SleepInfoView target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepInfoView target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
  }
}
