/*
 * Fills the three view fields of LittleTopicListActivity by id in the constructor and clears them
 * in unbind. The base binding handles the rest.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;

/**
 * Binds the three views of LittleTopicListActivity (the layout it shares with MyTopicActivity).
 * unbind nulls them again.
 */
public class LittleTopicListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LittleTopicListActivity target;

  public LittleTopicListActivity_ViewBinding(LittleTopicListActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public LittleTopicListActivity_ViewBinding(LittleTopicListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type, so a mismatched layout fails at
    // bind time.
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LittleTopicListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before super.unbind, so this class's views are released first.
    target.trefresh = null;
    target.recyclerview = null;
    target.ll_no_data = null;

    super.unbind();
  }
}
