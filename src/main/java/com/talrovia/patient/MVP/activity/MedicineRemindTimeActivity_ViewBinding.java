/*
 * Binds MedicineRemindTimeActivity's title bar, list and confirm button from the layout by id.
 * Confirm clicks go through a debouncing listener to onViewClick, which is package-private and so
 * reachable from this class in the same package. unbind clears those fields and the listener once,
 * and calling it again throws.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;

public class MedicineRemindTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MedicineRemindTimeActivity target;

  private View tvConfirmView;

  public MedicineRemindTimeActivity_ViewBinding(MedicineRemindTimeActivity target) {
    // The window's decor view is the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineRemindTimeActivity_ViewBinding(final MedicineRemindTimeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleMedicineRemind = Utils.findRequiredViewAsType(source, R.id.title_medicine_remind, "field 'titleMedicineRemind'", WhiteTitleBarViewWithLine.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineRemindTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMedicineRemind = null;
    target.recyclerview = null;
    target.tvConfirm = null;

    // The confirm view is kept only so its listener can be removed here.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
