/*
 * Binds SetSleepTimeActivity's header view from the given root, or from the window's decor view,
 * and clears it in unbind(), which throws if called a second time; the activity looks up its other
 * views by id itself.
 */
package com.talrovia.patient.activity.reportActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.HeaderView;

public class SetSleepTimeActivity_ViewBinding implements Unbinder {
  private SetSleepTimeActivity target;

  public SetSleepTimeActivity_ViewBinding(SetSleepTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetSleepTimeActivity_ViewBinding(SetSleepTimeActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    SetSleepTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
  }
}
