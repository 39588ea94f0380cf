/*
 * Connects a HospitalizeFragment to the views under a source view. The constructor stores nine
 * views on the fragment's fields. It gives seven clickable views debounced listeners, and every
 * one of them forwards to the fragment's single onClick. Each clickable view is also kept in a
 * private field here so that unbind can detach its listener. The parent binding runs first in the
 * constructor and last in unbind. After the first unbind, any later call throws.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.scrollview.ObservableScrollView;

public class HospitalizeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind sets it to null; a null value here is how a repeated
   * unbind is detected.
   */
  private HospitalizeFragment target;

  /**
   * These fields hold the clickable views only so unbind can remove their listeners; the
   * constructor decides which view goes in which field, for example view7f090120 receives
   * ic_back_2.
   */
  private View view7f09019b;

  private View view7f090120;

  private View view7f0902c1;

  private View view7f09019a;

  private View view7f090125;

  private View view7f09026b;

  private View view7f090127;

  public HospitalizeFragment_ViewBinding(final HospitalizeFragment target, View source) {
    // The parent binding is set up first, so the base fragment's views are bound before this
    // fragment's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is not under source or the view has another type, and
    // the quoted text names the field in that failure message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    // One lookup serves both the field and the click listener, so its description mentions both.
    view = Utils.findRequiredView(source, R.id.hospitalize_img_search, "field 'hospitalize_img_search' and method 'onClick'");
    target.hospitalize_img_search = Utils.castView(view, R.id.hospitalize_img_search, "field 'hospitalize_img_search'", ImageView.class);
    view7f09019b = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together; the clicked view is
    // passed on, so onClick has to tell the seven sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_bottom_line is stored as a plain View, so no cast or type check is done for it.
    target.title_bottom_line = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'title_bottom_line'");
    target.deep_fr = Utils.findRequiredViewAsType(source, R.id.deep_fr, "field 'deep_fr'", RelativeLayout.class);
    target.light_fr = Utils.findRequiredViewAsType(source, R.id.light_fr, "field 'light_fr'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.hospitalize_img_scan, "field 'hospitalizeImgScan' and method 'onClick'");
    target.hospitalizeImgScan = Utils.castView(view, R.id.hospitalize_img_scan, "field 'hospitalizeImgScan'", ImageView.class);
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // This view and the four that follow are bound only for clicks and have no fragment field; the
    // private field is their only reference here.
    view = Utils.findRequiredView(source, R.id.hospitalize_img_scan_light, "method 'onClick'");
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospitalize_img_search_light, "method 'onClick'");
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_top_light, "method 'onClick'");
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last view found, yet it is stored in view7f090120, so field order and lookup
    // order differ.
    view = Utils.findRequiredView(source, R.id.ic_back_2, "method 'onClick'");
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalizeFragment target = this.target;
    // A second unbind ends here with an exception rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.trefresh = null;
    target.hospitalize_img_search = null;
    target.title_bottom_line = null;
    target.deep_fr = null;
    target.light_fr = null;
    target.hospitalizeImgScan = null;
    target.observableScrollView = null;
    target.swipeRefreshLayout = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would keep the fragment reachable from the views.
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;

    // The parent clears its own bindings last, after this fragment's fields are released.
    super.unbind();
  }
}
