/*
 * Binds ZZLBActivity's list and refresh layout to their layout ids, and clears them on unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class ZZLBActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZZLBActivity target;

  public ZZLBActivity_ViewBinding(ZZLBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZZLBActivity_ViewBinding(ZZLBActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pywaZzlbRV = Utils.findRequiredViewAsType(source, R.id.pywa_zzlbRV, "field 'pywaZzlbRV'", RecyclerView.class);
    target.pywaRefresh = Utils.findRequiredViewAsType(source, R.id.pywa_refresh, "field 'pywaRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Setting pywaRefresh to null here is what the refresh callbacks check before stopping the
   * spinner; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    ZZLBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pywaZzlbRV = null;
    target.pywaRefresh = null;

    super.unbind();
  }
}
