/*
 * Binds OffLineFragment's five annotated view fields once the base binding has run. Its unbind
 * sets them back to null, so callbacks that outlive the view find null rather than a detached
 * view.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.view.scrollview.ObservableScrollView;

public class OffLineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OffLineFragment target;

  @UiThread
  public OffLineFragment_ViewBinding(OffLineFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the source layout or the view has another type,
    // so all five ids must exist in the layout being bound.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OffLineFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.observableScrollView = null;
    target.trefresh = null;
    target.swipeRefreshLayout = null;
    target.llNoData = null;

    // The subclass clears its own fields first and then lets the base unbind run, the reverse of
    // the constructor order.
    super.unbind();
  }
}
