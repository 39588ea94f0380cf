/*
 * Butter Knife binding that fills GoodListActivity's RecyclerView and refresh-layout fields from a
 * view tree, after the base binding has handled the BaseActivity fields. The one-argument
 * constructor uses the window's decor view as the root. unbind clears this class's fields before
 * calling the base unbind, and a second call throws because target is already null.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;

public class GoodListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodListActivity target;

  public GoodListActivity_ViewBinding(GoodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodListActivity_ViewBinding(GoodListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent from the layout
    // or the view has another type.
    target.goodListRcy = Utils.findRequiredViewAsType(source, R.id.good_list_rcy, "field 'goodListRcy'", RecyclerView.class);
    target.goodListTrefresh = Utils.findRequiredViewAsType(source, R.id.good_list_trefresh, "field 'goodListTrefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodListRcy = null;
    target.goodListTrefresh = null;

    super.unbind();
  }
}
