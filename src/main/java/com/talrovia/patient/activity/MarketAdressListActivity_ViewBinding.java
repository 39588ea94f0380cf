/*
 * Binds the address list activity's views. It looks up the RecyclerView and the add-address
 * TextView in the source view and wires a debounced click on the TextView to onViewClicked. The
 * view is kept so unbind can detach the listener later.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MarketAdressListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarketAdressListActivity target;

  private View marketAdressAddClickView;

  public MarketAdressListActivity_ViewBinding(MarketAdressListActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MarketAdressListActivity_ViewBinding(final MarketAdressListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.adressListRcy = Utils.findRequiredViewAsType(source, R.id.adress_list_rcy, "field 'adressListRcy'", RecyclerView.class);
    View view;
    // The description string only feeds the error message if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.market_adress_add_click, "field 'marketAdressAddClick' and method 'onViewClicked'");
    target.marketAdressAddClick = Utils.castView(view, R.id.market_adress_add_click, "field 'marketAdressAddClick'", TextView.class);
    marketAdressAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MarketAdressListActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adressListRcy = null;
    target.marketAdressAddClick = null;

    // The listener is removed before the reference is dropped so the view no longer calls back
    // into a destroyed activity.
    marketAdressAddClickView.setOnClickListener(null);
    marketAdressAddClickView = null;

    super.unbind();
  }
}
