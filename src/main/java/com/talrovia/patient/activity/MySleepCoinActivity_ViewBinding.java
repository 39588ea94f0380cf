/*
 * Connects MySleepCoinActivity's annotated fields to views in the layout. It also routes clicks on
 * the two action buttons and the two history tabs to onViewClicked. The clickable views are kept
 * in their own fields so unbind can remove their listeners after clearing the activity's fields.
 * unbind may run only once per binding.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySleepCoinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySleepCoinActivity target;

  /**
   * Kept only so unbind can detach this click listener; the other three View fields below serve
   * the same purpose.
   */
  private View tvSleepCoinExchangeView;

  private View tvSleepCoinEarnView;

  private View layoutSellpView;

  private View layoutExchangeView;

  public MySleepCoinActivity_ViewBinding(MySleepCoinActivity target) {
    // Without an explicit source view, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MySleepCoinActivity_ViewBinding(final MySleepCoinActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.tvSleepCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_sleep_coin_num, "field 'tvSleepCoinNum'", TextView.class);
    // findRequiredView throws when the id is missing, and castView throws when the view is not a
    // LinearLayout. Either failure surfaces at bind time instead of at first use.
    view = Utils.findRequiredView(source, R.id.tv_sleep_coin_exchange, "field 'tvSleepCoinExchange' and method 'onViewClicked'");
    target.tvSleepCoinExchange = Utils.castView(view, R.id.tv_sleep_coin_exchange, "field 'tvSleepCoinExchange'", LinearLayout.class);
    tvSleepCoinExchangeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the clicked view to
    // onViewClicked. The activity then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sleep_coin_earn, "field 'tvSleepCoinEarn' and method 'onViewClicked'");
    target.tvSleepCoinEarn = Utils.castView(view, R.id.tv_sleep_coin_earn, "field 'tvSleepCoinEarn'", LinearLayout.class);
    tvSleepCoinEarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonthEarn = Utils.findRequiredViewAsType(source, R.id.tv_month_earn, "field 'tvMonthEarn'", TextView.class);
    target.tvMonthSpend = Utils.findRequiredViewAsType(source, R.id.tv_month_spend, "field 'tvMonthSpend'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.textSellp = Utils.findRequiredViewAsType(source, R.id.text_sellp, "field 'textSellp'", TextView.class);
    // viewSellp is a plain View, so no cast is needed; the same applies to viewRecharge.
    target.viewSellp = Utils.findRequiredView(source, R.id.view_sellp, "field 'viewSellp'");
    // The exchange and earn buttons and both tabs are bound the same way, and all of them share
    // the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.layout_sellp, "field 'layoutSellp' and method 'onViewClicked'");
    target.layoutSellp = Utils.castView(view, R.id.layout_sellp, "field 'layoutSellp'", RelativeLayout.class);
    layoutSellpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textExchange = Utils.findRequiredViewAsType(source, R.id.text_exchange, "field 'textExchange'", TextView.class);
    target.viewRecharge = Utils.findRequiredView(source, R.id.view_recharge, "field 'viewRecharge'");
    view = Utils.findRequiredView(source, R.id.layout_exchange, "field 'layoutExchange' and method 'onViewClicked'");
    target.layoutExchange = Utils.castView(view, R.id.layout_exchange, "field 'layoutExchange'", RelativeLayout.class);
    layoutExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.refreshSmart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refreshSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MySleepCoinActivity target = this.target;
    // Clearing this.target first makes any second unbind call throw instead of acting on freed
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepCoinNum = null;
    target.tvSleepCoinExchange = null;
    target.tvSleepCoinEarn = null;
    target.tvMonthEarn = null;
    target.tvMonthSpend = null;
    target.recyclerview = null;
    target.textSellp = null;
    target.viewSellp = null;
    target.layoutSellp = null;
    target.textExchange = null;
    target.viewRecharge = null;
    target.layoutExchange = null;
    target.layoutNodata = null;
    target.refreshSmart = null;

    // Listeners are removed from the stored views so they no longer reach the activity; the view
    // fields are then nulled.
    tvSleepCoinExchangeView.setOnClickListener(null);
    tvSleepCoinExchangeView = null;
    tvSleepCoinEarnView.setOnClickListener(null);
    tvSleepCoinEarnView = null;
    layoutSellpView.setOnClickListener(null);
    layoutSellpView = null;
    layoutExchangeView.setOnClickListener(null);
    layoutExchangeView = null;

    // The base binding clears the fields declared by BaseActivity last.
    super.unbind();
  }
}
