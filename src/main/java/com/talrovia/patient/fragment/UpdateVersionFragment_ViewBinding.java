/*
 * Connects UpdateVersionFragment's two views and its two click areas to a view tree, and
 * disconnects them in unbind. The constructor assigns the fields and sends both clicks to
 * onClickView through debouncing listeners. unbind clears the fields and the listeners and may run
 * only once.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class UpdateVersionFragment_ViewBinding implements Unbinder {
  private UpdateVersionFragment target;

  private View viewOkClick;

  private View viewCloseClick;

  @UiThread
  public UpdateVersionFragment_ViewBinding(final UpdateVersionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type.
    target.mainVersionShow = Utils.findRequiredViewAsType(source, R.id.main_version_show, "field 'mainVersionShow'", LinearLayout.class);
    target.mainVersionContent = Utils.findRequiredViewAsType(source, R.id.main_version_content, "field 'mainVersionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_version_ok_click, "method 'onClickView'");
    viewOkClick = view;
    // Both click areas share onClickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_version_close_click, "method 'onClickView'");
    viewCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateVersionFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainVersionShow = null;
    target.mainVersionContent = null;

    viewOkClick.setOnClickListener(null);
    viewOkClick = null;
    viewCloseClick.setOnClickListener(null);
    viewCloseClick = null;
  }
}
