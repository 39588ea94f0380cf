/*
 * Binds the fragment's optional title bar from the given root view, leaving the field null when
 * the layout has no such view, and clears it again on unbind.
 */
package com.talrovia.patient.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.titlebar.MyTitleBarView;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.my_titlebar = Utils.findOptionalViewAsType(source, R.id.my_titlebar, "field 'my_titlebar'", MyTitleBarView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws here, because the first call has already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_titlebar = null;
  }
}
