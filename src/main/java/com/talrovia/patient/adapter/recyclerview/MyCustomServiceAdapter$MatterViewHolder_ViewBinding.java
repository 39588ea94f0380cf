/*
 * Binds a MatterViewHolder to its item view with ButterKnife by filling the tv_matter and sep
 * fields and sending clicks on the container view to the holder's onViewClick. The container view
 * is stored in view7f090240 so that unbind can remove the click listener later.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MyCustomServiceAdapter$MatterViewHolder_ViewBinding implements Unbinder {
  private MyCustomServiceAdapter.MatterViewHolder target;

  private View view7f090240;

  public MyCustomServiceAdapter$MatterViewHolder_ViewBinding(final MyCustomServiceAdapter.MatterViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_matter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tv_matter'", TextView.class);
    target.sep = Utils.findRequiredView(source, R.id.sep, "field 'sep'");
    view = Utils.findRequiredView(source, R.id.container, "method 'onViewClick'");
    view7f090240 = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a rapid
    // double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCustomServiceAdapter.MatterViewHolder target = this.target;
    // unbind may run only once, because the first call sets target to null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_matter = null;
    target.sep = null;

    view7f090240.setOnClickListener(null);
    view7f090240 = null;
  }
}
