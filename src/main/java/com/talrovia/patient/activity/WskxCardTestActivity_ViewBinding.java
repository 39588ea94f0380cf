/*
 * Connects WskxCardTestActivity's annotated fields and click handlers to views found in its
 * layout, and disconnects them again in unbind. The constructor looks up each required view by id
 * and assigns it to the activity's field. It installs click listeners that call onClickExciteCard
 * for the four reference cards and onClick for the rule and back controls. It also gathers the
 * four reference views into the activity's list. The listener views are kept in fields so unbind
 * can detach them.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.swipecard.SwipeStack;

public class WskxCardTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WskxCardTestActivity target;

  private View view7f0905d1;

  private View view7f0905d3;

  private View view7f0905d2;

  private View view7f0905d0;

  private View view7f091009;

  private View view7f090b84;

  @UiThread
  public WskxCardTestActivity_ViewBinding(WskxCardTestActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WskxCardTestActivity_ViewBinding(final WskxCardTestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field if the id is not in the layout.
    target.swipe_cards = Utils.findRequiredViewAsType(source, R.id.swipe_cards, "field 'swipe_cards'", SwipeStack.class);
    target.excite_cards = Utils.findRequiredView(source, R.id.excite_cards, "field 'excite_cards'");
    target.tv_right = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_wrong = Utils.findRequiredView(source, R.id.tv_wrong, "field 'tv_wrong'");
    // All four reference card views route their clicks to onClickExciteCard, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_game_one, "method 'onClickExciteCard'");
    view7f0905d1 = view;
    // Debouncing listener, so a rapid repeat tap is not delivered as a second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExciteCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_two, "method 'onClickExciteCard'");
    view7f0905d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExciteCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_three, "method 'onClickExciteCard'");
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExciteCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_four, "method 'onClickExciteCard'");
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExciteCard(p0);
      }
    });
    // The rule and back controls share one handler, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_game_rule, "method 'onClick'");
    view7f091009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view7f090b84 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order is one, two, three, four, so the activity's get(0) reads iv_game_one.
    target.exciteCardViews = Utils.listFilteringNull(
        Utils.<View>findRequiredView(source, R.id.iv_game_one, "field 'exciteCardViews'"), 
        Utils.<View>findRequiredView(source, R.id.iv_game_two, "field 'exciteCardViews'"), 
        Utils.<View>findRequiredView(source, R.id.iv_game_three, "field 'exciteCardViews'"), 
        Utils.<View>findRequiredView(source, R.id.iv_game_four, "field 'exciteCardViews'"));
  }

  @Override
  public void unbind() {
    WskxCardTestActivity target = this.target;
    // A second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_cards = null;
    target.excite_cards = null;
    target.tv_right = null;
    target.tv_wrong = null;
    target.exciteCardViews = null;

    // Listeners are removed so the views stop holding references to the activity.
    view7f0905d1.setOnClickListener(null);
    view7f0905d1 = null;
    view7f0905d3.setOnClickListener(null);
    view7f0905d3 = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
    view7f091009.setOnClickListener(null);
    view7f091009 = null;
    view7f090b84.setOnClickListener(null);
    view7f090b84 = null;

    super.unbind();
  }
}
