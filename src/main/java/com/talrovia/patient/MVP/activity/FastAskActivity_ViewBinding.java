/*
 * Wires the fast-ask screen's views into its activity's fields and sends taps on the phone button
 * to the activity's callPhone handler, while unbind reverses every assignment. The constructor
 * must run after the layout is inflated, because each lookup fails with its description string
 * when the id is absent. Unbind may run only once per binding.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class FastAskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FastAskActivity target;

  /**
   * Kept only so unbind can later detach the click listener from the phone button.
   */
  private View view667;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public FastAskActivity_ViewBinding(FastAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastAskActivity_ViewBinding(final FastAskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_bottom_notice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_notice, "field 'tv_bottom_notice'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // The phone button is looked up once as a plain view and then cast for the field, so one
    // instance carries both the field and the click listener.
    view667 = Utils.findRequiredView(source, R.id.phone_button, "field 'phone_button' and method 'callPhone'");
    target.phone_button = Utils.castView(view667, R.id.phone_button, "field 'phone_button'", TextView.class);
    // The debouncing listener drops a repeated tap that arrives before the main thread has moved
    // on, so one press calls callPhone once.
    view667.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone(v);
      }
    });
    target.fast_imageview = Utils.findRequiredViewAsType(source, R.id.fast_imageview, "field 'fast_imageview'", ImageView.class);
    target.activity_recycler_view = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activity_recycler_view'", RecyclerView.class);
    target.image_scrollview = Utils.findRequiredViewAsType(source, R.id.image_scrollview, "field 'image_scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FastAskActivity target = this.target;
    // A second call finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_subtitle = null;
    target.tv_bottom_notice = null;
    target.tv_amount = null;
    target.phone_button = null;
    target.fast_imageview = null;
    target.activity_recycler_view = null;
    target.image_scrollview = null;

    // Detaching the listener before dropping the reference stops late taps from reaching an
    // activity whose fields are now null.
    view667.setOnClickListener(null);
    view667 = null;

    super.unbind();
  }
}
