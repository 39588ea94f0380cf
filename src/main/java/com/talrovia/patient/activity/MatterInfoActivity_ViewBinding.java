/*
 * Binds the help entry screen's title and content TextViews from the source view and clears both
 * fields again in unbind. It attaches no listeners.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MatterInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MatterInfoActivity target;

  public MatterInfoActivity_ViewBinding(MatterInfoActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public MatterInfoActivity_ViewBinding(MatterInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.matterInfoTitle = Utils.findRequiredViewAsType(source, R.id.matter_info_title, "field 'matterInfoTitle'", TextView.class);
    target.matterInfoContext = Utils.findRequiredViewAsType(source, R.id.matter_info_context, "field 'matterInfoContext'", TextView.class);
  }

  @Override
  public void unbind() {
    MatterInfoActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matterInfoTitle = null;
    target.matterInfoContext = null;

    super.unbind();
  }
}
