/*
 * Connects MyWalletNewActivity's view fields to views found by id and routes five clickable views
 * to its onViewClicked through debounced listeners. unbind undoes both steps. Views are looked up
 * with the required variants, so a missing id or wrong view type fails during binding instead of
 * later as a null field. Each clickable view is also kept in its own field so unbind can detach
 * its listener. The base class binding runs first in the constructor and is undone last in unbind.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind. Clearing it to null marks the bindings as released, which makes a second
   * unbind throw.
   */
  private MyWalletNewActivity target;

  /**
   * This and the next four fields keep the clickable views only so their listeners can be removed
   * in unbind.
   */
  private View view7f0910e8;

  private View view7f090fe1;

  private View view7f090640;

  private View view7f090655;

  private View view7f090671;

  /**
   * Searches the window's decor view, so the activity's content layout must already be set when
   * this runs.
   */
  public MyWalletNewActivity_ViewBinding(MyWalletNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletNewActivity_ViewBinding(final MyWalletNewActivity target, View source) {
    // Binds the base activity's fields before any of this class's own.
    super(target, source);

    this.target = target;

    target.tvMyWalletNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_num, "field 'tvMyWalletNum'", TextView.class);
    View view;
    // Found as a plain View first so the same reference can be cast into the typed field and also
    // kept for listener removal. The message text names both the field and the method for the
    // error it raises.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", LinearLayout.class);
    view7f0910e8 = view;
    // The debouncing listener suppresses rapid repeat clicks. All five listeners call the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earn_money, "field 'tvEarnMoney' and method 'onViewClicked'");
    target.tvEarnMoney = Utils.castView(view, R.id.tv_earn_money, "field 'tvEarnMoney'", LinearLayout.class);
    view7f090fe1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonthRecharge = Utils.findRequiredViewAsType(source, R.id.tv_month_recharge, "field 'tvMonthRecharge'", TextView.class);
    target.tvMonthSpend = Utils.findRequiredViewAsType(source, R.id.tv_month_spend, "field 'tvMonthSpend'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.textAward = Utils.findRequiredViewAsType(source, R.id.text_award, "field 'textAward'", TextView.class);
    // Bound as a plain View because the field's type is View and no cast is needed.
    target.viewAward = Utils.findRequiredView(source, R.id.view_award, "field 'viewAward'");
    view = Utils.findRequiredView(source, R.id.layout_award, "field 'layoutAward' and method 'onViewClicked'");
    target.layoutAward = Utils.castView(view, R.id.layout_award, "field 'layoutAward'", RelativeLayout.class);
    view7f090640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textExpenditure = Utils.findRequiredViewAsType(source, R.id.text_expenditure, "field 'textExpenditure'", TextView.class);
    target.viewExpenditure = Utils.findRequiredView(source, R.id.view_expenditure, "field 'viewExpenditure'");
    view = Utils.findRequiredView(source, R.id.layout_expenditure, "field 'layoutExpenditure' and method 'onViewClicked'");
    target.layoutExpenditure = Utils.castView(view, R.id.layout_expenditure, "field 'layoutExpenditure'", RelativeLayout.class);
    view7f090655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textRecharge = Utils.findRequiredViewAsType(source, R.id.text_recharge, "field 'textRecharge'", TextView.class);
    target.viewRecharge = Utils.findRequiredView(source, R.id.view_recharge, "field 'viewRecharge'");
    view = Utils.findRequiredView(source, R.id.layout_recharge, "field 'layoutRecharge' and method 'onViewClicked'");
    target.layoutRecharge = Utils.castView(view, R.id.layout_recharge, "field 'layoutRecharge'", RelativeLayout.class);
    view7f090671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    // The refresh layout has no click binding, so only the typed field is set.
    target.refreshSmart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refreshSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyWalletNum = null;
    target.tvRecharge = null;
    target.tvEarnMoney = null;
    target.tvMonthRecharge = null;
    target.tvMonthSpend = null;
    target.recyclerview = null;
    target.textAward = null;
    target.viewAward = null;
    target.layoutAward = null;
    target.textExpenditure = null;
    target.viewExpenditure = null;
    target.layoutExpenditure = null;
    target.textRecharge = null;
    target.viewRecharge = null;
    target.layoutRecharge = null;
    target.layoutNodata = null;
    target.refreshSmart = null;

    // Removing each listener drops the anonymous listener's hold on the activity, which it
    // captured through target.
    view7f0910e8.setOnClickListener(null);
    view7f0910e8 = null;
    view7f090fe1.setOnClickListener(null);
    view7f090fe1 = null;
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f090655.setOnClickListener(null);
    view7f090655 = null;
    view7f090671.setOnClickListener(null);
    view7f090671 = null;

    super.unbind();
  }
}
