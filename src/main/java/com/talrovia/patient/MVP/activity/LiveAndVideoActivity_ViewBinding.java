/*
 * Binds the live-and-video screen's header, tab strip, pager, toolbar parts and divider into the
 * activity's fields, and sends debounced taps on the live button to onViewClicked. unbind clears
 * those same fields and the listener, then lets the base binding release its own views. It throws
 * if it is called a second time.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class LiveAndVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveAndVideoActivity target;

  /**
   * Held so unbind can remove the listener, since the live button has no field of its own in the
   * activity.
   */
  private View view844;

  /**
   * Searches from the window's decor view, so the content view must be inflated first.
   */
  public LiveAndVideoActivity_ViewBinding(LiveAndVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveAndVideoActivity_ViewBinding(final LiveAndVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with its description string when the id is missing or the view
    // has the wrong type.
    target.liveHeaderImg = Utils.findRequiredViewAsType(source, R.id.live_header_img, "field 'liveHeaderImg'", ImageView.class);
    target.liveHeaderTitle = Utils.findRequiredViewAsType(source, R.id.live_header_title, "field 'liveHeaderTitle'", TextView.class);
    target.liveHeaderContent = Utils.findRequiredViewAsType(source, R.id.live_header_content, "field 'liveHeaderContent'", TextView.class);
    target.liveIndicator = Utils.findRequiredViewAsType(source, R.id.live_and_video_indicator, "field 'liveIndicator'", XTabLayout.class);
    target.liveViewPager = Utils.findRequiredViewAsType(source, R.id.live_view_pager, "field 'liveViewPager'", ViewPager.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    // The divider is bound as a plain View, so no cast is made and any view type in the layout
    // fits.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", ConstraintLayout.class);
    // The description names only the method, because this view is kept for the click binding and
    // not stored in a target field.
    view844 = Utils.findRequiredView(source, R.id.live_button_click, "method 'onViewClicked'");
    view844.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveAndVideoActivity target = this.target;
    // A second call finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveHeaderImg = null;
    target.liveHeaderTitle = null;
    target.liveHeaderContent = null;
    target.liveIndicator = null;
    target.liveViewPager = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.app_bar_layout = null;
    target.divider = null;
    target.head_layout = null;

    // Detaching the listener before dropping the reference stops later taps from calling into an
    // activity whose fields are now null.
    view844.setOnClickListener(null);
    view844 = null;

    // The base class is cleared last, after this subclass's own bindings.
    super.unbind();
  }
}
