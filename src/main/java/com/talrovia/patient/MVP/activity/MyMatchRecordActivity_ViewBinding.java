/*
 * Finds the refresh layout, the list and the empty view under a root view and stores them in
 * MyMatchRecordActivity's fields; unbind clears them and may run only once.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

/**
 * Binds the three views of MyMatchRecordActivity. unbind nulls them again.
 */
public class MyMatchRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyMatchRecordActivity target;

  public MyMatchRecordActivity_ViewBinding(MyMatchRecordActivity target) {
    // The decor view is the root, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyMatchRecordActivity_ViewBinding(MyMatchRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails at bind time rather
    // than later.
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.match_record_trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.match_record_rcy, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMatchRecordActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh = null;
    target.recyclerView = null;
    target.llNoData = null;

    super.unbind();
  }
}
