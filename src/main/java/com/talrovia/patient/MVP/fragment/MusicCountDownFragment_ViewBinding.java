/*
 * Connects MusicCountDownFragment to its layout. It finds the list, the close label and the cover
 * by id, throwing if any is missing, and sends debounced clicks on the label and cover to the
 * fragment's onClick. unbind reverses this once by clearing the fragment's view fields and the
 * listeners.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MusicCountDownFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MusicCountDownFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's own field has
   * been cleared.
   */
  private View tvCloseView;

  private View viewCoverView;

  public MusicCountDownFragment_ViewBinding(final MusicCountDownFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rcyCountDowm = Utils.findRequiredViewAsType(source, R.id.rcy_count_dowm, "field 'rcyCountDowm'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover' and method 'onClick'");
    target.viewCover = view;
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicCountDownFragment target = this.target;
    // target doubles as the bound flag; it is nulled before anything else, so a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyCountDowm = null;
    target.tvClose = null;
    target.viewCover = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;

    super.unbind();
  }
}
