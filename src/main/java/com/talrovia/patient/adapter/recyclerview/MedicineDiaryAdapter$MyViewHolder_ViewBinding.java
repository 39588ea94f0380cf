/*
 * Binds the seven view fields of a MedicineDiaryAdapter row holder to views in an inflated diary
 * row and clears them on unbind. Six are looked up with a cast to their declared widget class, and
 * the divider field temp is fetched as a plain View. A second unbind call throws because target is
 * already null.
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

public class MedicineDiaryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MedicineDiaryAdapter.MyViewHolder target;

  @UiThread
  public MedicineDiaryAdapter$MyViewHolder_ViewBinding(MedicineDiaryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_medicine_name = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tv_medicine_name'", TextView.class);
    target.iv_medicine_icon = Utils.findRequiredViewAsType(source, R.id.iv_medicine_icon, "field 'iv_medicine_icon'", ImageView.class);
    target.tv_medicine_record = Utils.findRequiredViewAsType(source, R.id.tv_medicine_record, "field 'tv_medicine_record'", TextView.class);
    target.cos_btn = Utils.findRequiredViewAsType(source, R.id.cos_btn, "field 'cos_btn'", ConstraintLayout.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    // No type check is needed because the field is declared as View; the lookup still throws if
    // R.id.temp is absent from source.
    target.temp = Utils.findRequiredView(source, R.id.temp, "field 'temp'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineDiaryAdapter.MyViewHolder target = this.target;
    // Makes a repeated unbind fail instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_medicine_name = null;
    target.iv_medicine_icon = null;
    target.tv_medicine_record = null;
    target.cos_btn = null;
    target.tv_yes = null;
    target.tv_no = null;
    target.temp = null;
  }
}
