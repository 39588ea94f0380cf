/*
 * Binds NowCallFragment's three annotated view fields to views in the given layout once the base
 * binding has run, and clears them again on unbind.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.scrollview.MyScrollview;

public class NowCallFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NowCallFragment target;

  @UiThread
  public NowCallFragment_ViewBinding(NowCallFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so a
    // mismatched layout fails at bind time rather than at first use.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nowCallScroll = Utils.findRequiredViewAsType(source, R.id.now_call_scroll, "field 'nowCallScroll'", MyScrollview.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NowCallFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.nowCallScroll = null;
    target.llNoMessage = null;

    super.unbind();
  }
}
