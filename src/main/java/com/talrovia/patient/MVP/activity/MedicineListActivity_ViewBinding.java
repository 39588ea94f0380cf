/*
 * Connects MedicineListActivity to its layout: each required view is looked up by id and stored in
 * the activity's matching field. The search, upload and pywa_selectmedicine views get click
 * listeners that forward to onViewClicked. The clicked views are also kept here, so unbind can
 * detach their listeners and clear the activity's fields; a second unbind then throws.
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
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;

public class MedicineListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MedicineListActivity target;

  private View llSearchView;

  private View tvUploadMedicineView;

  private View selectMedicineView;

  public MedicineListActivity_ViewBinding(MedicineListActivity target) {
    // Without an explicit root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineListActivity_ViewBinding(final MedicineListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is absent from
    // the layout, so a renamed id is caught when binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener drops clicks that come right after another one, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcyMedicineList = Utils.findRequiredViewAsType(source, R.id.rcy_medicine_List, "field 'rcyMedicineList'", RecyclerView.class);
    target.rcyMedicineDetail = Utils.findRequiredViewAsType(source, R.id.rcy_medicine_detail, "field 'rcyMedicineDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_medicine, "field 'tvUploadMedicine' and method 'onViewClicked'");
    target.tvUploadMedicine = Utils.castView(view, R.id.tv_upload_medicine, "field 'tvUploadMedicine'", TextView.class);
    tvUploadMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarMedicineList = Utils.findRequiredViewAsType(source, R.id.title_bar_medicine_list, "field 'titleBarMedicineList'", WhiteTitleBarViewWithLine.class);
    // This id has no field in the activity, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.pywa_selectmedicine, "method 'onViewClicked'");
    selectMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.rcyMedicineList = null;
    target.rcyMedicineDetail = null;
    target.tvUploadMedicine = null;
    target.titleBarMedicineList = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvUploadMedicineView.setOnClickListener(null);
    tvUploadMedicineView = null;
    selectMedicineView.setOnClickListener(null);
    selectMedicineView = null;

    super.unbind();
  }
}
