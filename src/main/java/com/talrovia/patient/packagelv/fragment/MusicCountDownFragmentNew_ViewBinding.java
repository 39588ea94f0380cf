/*
 * Binds two recycler views, the close text and the cover view from the inflated layout into
 * MusicCountDownFragmentNew, and sends clicks on the last two to its onClick. unbind reverses this
 * and fails if called twice. The superclass binds first and is unbound last.
 */
package com.talrovia.patient.packagelv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MusicCountDownFragmentNew_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled by unbind; a null here means the bindings are already cleared.
   */
  private MusicCountDownFragmentNew target;

  private View tvCloseView;

  private View viewCoverView;

  public MusicCountDownFragmentNew_ViewBinding(final MusicCountDownFragmentNew target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a RecyclerView.
    target.rcyCountDowm = Utils.findRequiredViewAsType(source, R.id.rcy_count_dowm, "field 'rcyCountDowm'", RecyclerView.class);
    target.rcyCountDowm2 = Utils.findRequiredViewAsType(source, R.id.rcy_count_dowm2, "field 'rcyCountDowm2'", RecyclerView.class);
    // The local view is kept for the listener and later reused for view_cover.
    View view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // The debouncing listener lets only the first of rapid repeat clicks through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover' and method 'onClick'");
    target.viewCover = view;
    // The private copy lets unbind detach the listener even though target.viewCover is nulled
    // first.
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
    MusicCountDownFragmentNew target = this.target;
    // Guards against a second unbind, which would otherwise dereference nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyCountDowm = null;
    target.rcyCountDowm2 = null;
    target.tvClose = null;
    target.viewCover = null;

    // Removing the listeners drops their captured reference to the fragment.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;

    // The superclass is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
