/*
 * Connects MedicineSettingActivity's annotated view fields to its layout views and routes taps on
 * the hint text to onViewClicked, then undoes both on unbind. Each required view is looked up by
 * id under the source view. A missing view, or one of the wrong type, throws with the quoted field
 * description. Only the hint view gets a listener, so it alone is kept in viewBindingView1 for
 * clearing later.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.LoadingView;
import com.talrovia.patient.view.Version4NoDataView;
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;

public class MedicineSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MedicineSettingActivity target;

  private View viewBindingView1;

  public MedicineSettingActivity_ViewBinding(MedicineSettingActivity target) {
    // The activity's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineSettingActivity_ViewBinding(final MedicineSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", Version4NoDataView.class);
    target.titleBarMedicineSetting = Utils.findRequiredViewAsType(source, R.id.title_bar_medicine_setting, "field 'titleBarMedicineSetting'", WhiteTitleBarViewWithLine.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.frOut = Utils.findRequiredViewAsType(source, R.id.fr_out, "field 'frOut'", FrameLayout.class);
    // This one lookup feeds both the field and the click listener, so both refer to the same view
    // object.
    view = Utils.findRequiredView(source, R.id.medicine_setting_open_click, "field 'medicineSettingOpenClick' and method 'onViewClicked'");
    target.medicineSettingOpenClick = Utils.castView(view, R.id.medicine_setting_open_click, "field 'medicineSettingOpenClick'", TextView.class);
    viewBindingView1 = view;
    // The debouncing listener drops taps that come right after a handled one, and the clicked view
    // is not passed on because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MedicineSettingActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.noDataView = null;
    target.titleBarMedicineSetting = null;
    target.loadingView = null;
    target.frOut = null;
    target.medicineSettingOpenClick = null;

    // Removing the listener drops its reference to the activity before the view reference itself
    // is released.
    viewBindingView1.setOnClickListener(null);
    viewBindingView1 = null;

    // The base binding is released after this class's own bindings.
    super.unbind();
  }
}
