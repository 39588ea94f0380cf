/*
 * Fills RelaxMusicActivity's annotated view fields by id and routes the close and share buttons to
 * its onClickView, so that method must stay public with these ids. Construction does all lookups
 * and wiring; unbind() reverses them exactly once.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class RelaxMusicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RelaxMusicActivity target;

  private View viewBtnClose;

  private View viewBtnShare;

  public RelaxMusicActivity_ViewBinding(RelaxMusicActivity target) {
    // With no view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RelaxMusicActivity_ViewBinding(final RelaxMusicActivity target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredView and findRequiredViewAsType throw when an id is missing or the view
    // has the wrong type, so the layout must contain each of these views.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.layoutGuider = Utils.findRequiredViewAsType(source, R.id.layout_guider, "field 'layoutGuider'", LinearLayout.class);
    target.page_indicator = Utils.findRequiredView(source, R.id.page_indicator, "field 'page_indicator'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickView'");
    viewBtnClose = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickView'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // listFilteringNull drops null entries, so dots holds only the views found.
    target.dots = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.dot_1, "field 'dots'"), 
        Utils.findRequiredView(source, R.id.dot_2, "field 'dots'"));
  }

  @Override
  public void unbind() {
    RelaxMusicActivity target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners leaves the activity and the buttons holding no references
    // to each other after unbinding.
    target.view_pager = null;
    target.drawer_layout = null;
    target.animationView = null;
    target.layoutGuider = null;
    target.page_indicator = null;
    target.dots = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;

    super.unbind();
  }
}
