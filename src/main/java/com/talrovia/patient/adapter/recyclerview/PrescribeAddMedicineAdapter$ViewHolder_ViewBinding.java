/*
 * Looks up each of the six views of a medicine row by id in the inflated item view and stores them
 * in the matching fields of a PrescribeAddMedicineAdapter.ViewHolder. unbind clears those fields
 * again. The constructor fills the fields and unbind empties them. unbind works only once: it
 * drops the stored holder, so a second call throws IllegalStateException.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class PrescribeAddMedicineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrescribeAddMedicineAdapter.ViewHolder target;

  @UiThread
  public PrescribeAddMedicineAdapter$ViewHolder_ViewBinding(
      PrescribeAddMedicineAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvMedicineRate = Utils.findRequiredViewAsType(source, R.id.tv_medicine_rate, "field 'tvMedicineRate'", TextView.class);
    target.tvMedicineCount = Utils.findRequiredViewAsType(source, R.id.tv_medicine_count, "field 'tvMedicineCount'", TextView.class);
    target.rlMedicineCount = Utils.findRequiredViewAsType(source, R.id.rl_medicine_count, "field 'rlMedicineCount'", RelativeLayout.class);
    target.rlMedicineFrequency = Utils.findRequiredViewAsType(source, R.id.rl_medicine_frequency, "field 'rlMedicineFrequency'", RelativeLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrescribeAddMedicineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields so that any later unbind call trips the
    // null check above.
    this.target = null;

    target.etName = null;
    target.tvMedicineRate = null;
    target.tvMedicineCount = null;
    target.rlMedicineCount = null;
    target.rlMedicineFrequency = null;
    target.imgDelete = null;
  }
}
