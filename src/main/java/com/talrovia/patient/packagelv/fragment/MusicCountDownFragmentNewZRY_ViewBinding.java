/*
 * Binds the inflated layout's views into MusicCountDownFragmentNewZRY's fields, sends clicks on
 * the close text and the cover view to its onClick, and undoes all of this in unbind. The
 * constructor must run first, and unbind may run only once.
 */
package com.talrovia.patient.packagelv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MusicCountDownFragmentNewZRY_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MusicCountDownFragmentNewZRY target;

  /**
   * Held apart from the fragment's field so unbind can still remove the listener after that field
   * is nulled.
   */
  private View tvCloseView;

  private View viewCoverView;

  public MusicCountDownFragmentNewZRY_ViewBinding(final MusicCountDownFragmentNewZRY target,
      View source) {
    super(target, source);

    this.target = target;

    target.rcyCountDowm = Utils.findRequiredViewAsType(source, R.id.rcy_count_dowm, "field 'rcyCountDowm'", RecyclerView.class);
    // One lookup serves both the field and the listener; it throws if the layout has no tv_close,
    // and the quoted text goes into that error.
    View view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // Debounced, so rapid repeat clicks reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // viewCover stays a plain View, so unlike tvClose it needs no cast.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover' and method 'onClick'");
    target.viewCover = view;
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MusicCountDownFragmentNewZRY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyCountDowm = null;
    target.tvClose = null;
    target.viewCover = null;

    // Clearing the listeners matters because each anonymous listener captures the fragment and
    // would keep it reachable through the view.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;

    super.unbind();
  }
}
