/*
 * Binds MessageActivity's back icon, tab layout and view pager from a root view, and sends
 * back-icon clicks to onViewClicked through a debouncing listener. unbind nulls those fields and
 * removes the listener, and a second call throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.view.viewpager.MyViewPager;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  private View rlMessageBackView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once and then cast, because it serves both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.rl_message_back, "field 'rlMessageBack' and method 'onViewClicked'");
    target.rlMessageBack = Utils.castView(view, R.id.rl_message_back, "field 'rlMessageBack'", ImageView.class);
    rlMessageBackView = view;
    // Rapid repeat taps are debounced, so one press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabActiveMessage = Utils.findRequiredViewAsType(source, R.id.tab_active_message, "field 'tabActiveMessage'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myviewpager, "field 'myViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is nulled on the first unbind, so this guard makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMessageBack = null;
    target.tabActiveMessage = null;
    target.myViewPager = null;

    // The listener is removed so the view no longer refers back to the activity.
    rlMessageBackView.setOnClickListener(null);
    rlMessageBackView = null;

    super.unbind();
  }
}
