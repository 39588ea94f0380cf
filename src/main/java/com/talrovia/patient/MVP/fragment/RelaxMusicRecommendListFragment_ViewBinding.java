/*
 * Connects the recommended list fragment's linear_layout click to onClickView on top of the parent
 * list bindings, and removes that link in unbind.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class RelaxMusicRecommendListFragment_ViewBinding extends RelaxMusicListFragment_ViewBinding {
  private RelaxMusicRecommendListFragment target;

  private View linearLayout;

  public RelaxMusicRecommendListFragment_ViewBinding(final RelaxMusicRecommendListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no linear_layout view; the debouncing listener drops taps that
    // arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.linear_layout, "method 'onClickView'");
    linearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding is allowed once; a second call throws. The click listener is cleared so the view
    // no longer references the fragment, and then the parent bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    linearLayout.setOnClickListener(null);
    linearLayout = null;

    super.unbind();
  }
}
