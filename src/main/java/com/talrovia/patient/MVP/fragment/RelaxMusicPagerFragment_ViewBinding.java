/*
 * Binds RelaxMusicPagerFragment's views. The constructor finds each required view by id in source,
 * casts it into the matching field, and routes clicks on the buy banner to onClickView. unbind
 * reverses this: it nulls every bound field, detaches the click listener, and then lets the base
 * binding clear its own. It may run only once.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.LoadingView;

public class RelaxMusicPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RelaxMusicPagerFragment target;

  private View tvClickToBuyMusicView;

  public RelaxMusicPagerFragment_ViewBinding(final RelaxMusicPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    View view;
    // Looked up once as a plain View, so the same instance fills the field and carries the
    // listener, and is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_click_to_buy_music, "field 'tv_click_to_buy_music' and method 'onClickView'");
    target.tv_click_to_buy_music = Utils.castView(view, R.id.tv_click_to_buy_music, "field 'tv_click_to_buy_music'", TextView.class);
    tvClickToBuyMusicView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RelaxMusicPagerFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tab_layout = null;
    target.loading_view = null;
    target.tv_click_to_buy_music = null;

    tvClickToBuyMusicView.setOnClickListener(null);
    tvClickToBuyMusicView = null;

    // The base binding is released only after this class has cleared its own fields and listener.
    super.unbind();
  }
}
