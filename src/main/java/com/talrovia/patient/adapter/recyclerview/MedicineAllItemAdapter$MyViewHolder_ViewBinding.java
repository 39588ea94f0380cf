/*
 * Binds the three view fields of a MedicineAllItemAdapter row holder to views found in an inflated
 * row, and clears them again on unbind. The constructor runs on the UI thread before the holder's
 * fields are read. unbind may be called once, since a second call finds target null and throws.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MedicineAllItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private MedicineAllItemAdapter.MyViewHolder target;

  @UiThread
  public MedicineAllItemAdapter$MyViewHolder_ViewBinding(MedicineAllItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class; the quoted field name appears in that error message.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.consItemBase = Utils.findRequiredViewAsType(source, R.id.cons_item_base, "field 'consItemBase'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineAllItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvMedicineName = null;
    target.consItemBase = null;
  }
}
