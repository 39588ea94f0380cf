/*
 * Wires the activity's list view from the layout into its field when constructed, after the
 * superclass binds its own views, and nulls that field again on unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MatterListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MatterListActivity target;

  public MatterListActivity_ViewBinding(MatterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatterListActivity_ViewBinding(MatterListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails immediately if the layout has no matter_list view or it is not a ListView.
    target.matterList = Utils.findRequiredViewAsType(source, R.id.matter_list, "field 'matterList'", ListView.class);
  }

  @Override
  public void unbind() {
    MatterListActivity target = this.target;
    // The target is nulled below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matterList = null;

    super.unbind();
  }
}
