/*
 * Binds the title and hospital text fields of a MedicineRecordListAdapter row to views in an
 * inflated record item, and clears them on unbind. Both lookups throw if the id is missing or the
 * view is not a TextView, and a second unbind throws because target is already null.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MedicineRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineRecordListAdapter.ViewHolder target;

  @UiThread
  public MedicineRecordListAdapter$ViewHolder_ViewBinding(MedicineRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.hosText = Utils.findRequiredViewAsType(source, R.id.tv_hos, "field 'hosText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineRecordListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.hosText = null;
  }
}
