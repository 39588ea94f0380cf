/*
 * Looks up the RecyclerView, refresh layout and no-data layout by id and assigns them to
 * ActiveListFragment's fields, failing with a message naming the field when one is missing or of
 * the wrong type. unbind clears those fields, throws if called a second time, and then delegates
 * to the base binding.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class ActiveListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ActiveListFragment target;

  public ActiveListFragment_ViewBinding(ActiveListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.activityRcy = Utils.findRequiredViewAsType(source, R.id.activity_rcy, "field 'activityRcy'", RecyclerView.class);
    target.activityTrefresh = Utils.findRequiredViewAsType(source, R.id.activity_trefresh, "field 'activityTrefresh'", TwinklingRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRcy = null;
    target.activityTrefresh = null;
    target.noDataLayout = null;

    super.unbind();
  }
}
