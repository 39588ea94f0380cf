/*
 * Attaches SleepDiaryActivity's three panel views and its cancel-area click handler, found under a
 * root view, and detaches them in unbind. The one-argument constructor uses the window's decor
 * view as that root.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class SleepDiaryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SleepDiaryActivity target;

  private View view7f090af7;

  public SleepDiaryActivity_ViewBinding(SleepDiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepDiaryActivity_ViewBinding(final SleepDiaryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.recordHaveDialogShow = Utils.findRequiredViewAsType(source, R.id.record_have_dialog_show, "field 'recordHaveDialogShow'", LinearLayout.class);
    target.recordHaveDialogTitle = Utils.findRequiredViewAsType(source, R.id.record_have_dialog_title, "field 'recordHaveDialogTitle'", TextView.class);
    target.recordHaveDialogRcy = Utils.findRequiredViewAsType(source, R.id.record_have_dialog_rcy, "field 'recordHaveDialogRcy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.record_have_dialog_cancel_click, "method 'onClick'");
    // Kept so unbind can remove the listener later.
    view7f090af7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SleepDiaryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordHaveDialogShow = null;
    target.recordHaveDialogTitle = null;
    target.recordHaveDialogRcy = null;

    view7f090af7.setOnClickListener(null);
    view7f090af7 = null;

    super.unbind();
  }
}
