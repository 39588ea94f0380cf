/*
 * Binds the tab layout, back button and view pager of ArticleListNewActivity to its fields and
 * routes back-button clicks to onViewClick. The constructor throws if any of the three views is
 * missing or has the wrong type. unbind clears the fields and the click listener, and it fails if
 * called twice.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class ArticleListNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArticleListNewActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view7f0900f3;

  @UiThread
  public ArticleListNewActivity_ViewBinding(ArticleListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleListNewActivity_ViewBinding(final ArticleListNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f0900f3 = view;
    // The debouncing listener filters rapid repeat clicks before it calls onViewClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ArticleListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.back = null;
    target.viewpager = null;

    // Removing the listener drops the view's reference to the target activity.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;

    super.unbind();
  }
}
