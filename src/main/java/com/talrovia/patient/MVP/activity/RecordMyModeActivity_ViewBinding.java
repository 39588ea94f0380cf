/*
 * Binds RecordMyModeActivity's back button and list to its fields and sends clicks on the back and
 * save views to onViewClicked. The constructor finds each view by id under the source view and
 * attaches debouncing listeners. unbind clears the fields and removes the listeners, and a second
 * call throws.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class RecordMyModeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecordMyModeActivity target;

  private View view7f0c0432;

  private View view7f0c0434;

  public RecordMyModeActivity_ViewBinding(RecordMyModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordMyModeActivity_ViewBinding(final RecordMyModeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.record_my_mode_back_click, "field 'recordMyModeBackClick' and method 'onViewClicked'");
    // castView throws if the view under this id is not an ImageView, so a retyped layout fails at
    // bind time.
    target.recordMyModeBackClick = Utils.castView(view, R.id.record_my_mode_back_click, "field 'recordMyModeBackClick'", ImageView.class);
    view7f0c0432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordMyModeRcy = Utils.findRequiredViewAsType(source, R.id.record_my_mode_rcy, "field 'recordMyModeRcy'", RecyclerView.class);
    // The save view gets a listener but no activity field, so this binding's stored reference is
    // the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.record_my_mode_save_click, "method 'onViewClicked'");
    view7f0c0434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordMyModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordMyModeBackClick = null;
    target.recordMyModeRcy = null;

    // Both stored views lose their listeners, so the activity is no longer reachable through their
    // click callbacks.
    view7f0c0432.setOnClickListener(null);
    view7f0c0432 = null;
    view7f0c0434.setOnClickListener(null);
    view7f0c0434 = null;

    super.unbind();
  }
}
