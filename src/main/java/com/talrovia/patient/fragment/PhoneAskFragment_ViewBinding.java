/*
 * Binds PhoneAskFragment's three views by id after the base binding has run, and clears them again
 * on unbind. Each lookup is required, so a missing id or a view of the wrong type fails during
 * construction, with the quoted field name in the message.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.scrollview.MyScrollview;

public class PhoneAskFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PhoneAskFragment target;

  public PhoneAskFragment_ViewBinding(PhoneAskFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nowCallScroll = Utils.findRequiredViewAsType(source, R.id.now_call_scroll, "field 'nowCallScroll'", MyScrollview.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhoneAskFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.nowCallScroll = null;
    target.llNoMessage = null;

    // The fragment's own fields are cleared before the base class releases its bindings.
    super.unbind();
  }
}
