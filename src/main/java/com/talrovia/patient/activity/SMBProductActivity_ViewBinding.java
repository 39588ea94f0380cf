/*
 * Finds the product grid and the refresh layout by id in the activity's view tree and assigns them
 * to its fields, after the base binding has bound its own views. unbind clears these two fields
 * and then the base bindings, and it throws if it is called a second time.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;

public class SMBProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SMBProductActivity target;

  public SMBProductActivity_ViewBinding(SMBProductActivity target) {
    // With no root given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SMBProductActivity_ViewBinding(SMBProductActivity target, View source) {
    super(target, source);

    this.target = target;

    target.marketSmbGrid = Utils.findRequiredViewAsType(source, R.id.market_smb_grid, "field 'marketSmbGrid'", GridView.class);
    target.marketSmbTrefresh = Utils.findRequiredViewAsType(source, R.id.market_smb_trefresh, "field 'marketSmbTrefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SMBProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketSmbGrid = null;
    target.marketSmbTrefresh = null;

    super.unbind();
  }
}
