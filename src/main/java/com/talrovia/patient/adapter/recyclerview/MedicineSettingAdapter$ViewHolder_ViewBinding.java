/*
 * Binds the medicine name, on/off switch, days text, time-tag flow layout and divider of a
 * medicine-setting row to its holder by view ID. unbind drops all five references.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.talrovia.patient.R;
import com.talrovia.patient.view.flowlayout.FlowLayout;

public class MedicineSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineSettingAdapter.ViewHolder target;

  public MedicineSettingAdapter$ViewHolder_ViewBinding(MedicineSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.switchButtonMedicine = Utils.findRequiredViewAsType(source, R.id.switch_button_medicine, "field 'switchButtonMedicine'", SwitchButton.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    // The divider is bound as a plain View with no type check, because the holder only changes its
    // visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MedicineSettingAdapter.ViewHolder target = this.target;
    // The target is cleared before its fields, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicineName = null;
    target.switchButtonMedicine = null;
    target.tvDays = null;
    target.flowlayout = null;
    target.line = null;
  }
}
