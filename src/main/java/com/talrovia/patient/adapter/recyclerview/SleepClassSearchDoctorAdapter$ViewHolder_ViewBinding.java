/*
 * Connects the doctor search row's holder to its three views. The constructor finds each view by
 * id in the inflated row and stores it in the holder's field, and unbind drops those references.
 * Unbind works only once per binding, because it clears the stored holder before nulling the
 * fields.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SleepClassSearchDoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null to mark the binding as spent.
   */
  private SleepClassSearchDoctorAdapter.ViewHolder target;

  public SleepClassSearchDoctorAdapter$ViewHolder_ViewBinding(
      SleepClassSearchDoctorAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, naming the field in the message.
    target.sleepClassSearchDoctorImg = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_doctor_img, "field 'sleepClassSearchDoctorImg'", CircleImageView.class);
    target.sleepClassSearchDoctorName = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_doctor_name, "field 'sleepClassSearchDoctorName'", TextView.class);
    target.sleepClassSearchDoctorHos = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_doctor_hos, "field 'sleepClassSearchDoctorHos'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepClassSearchDoctorAdapter.ViewHolder target = this.target;
    // A second unbind call lands here and throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepClassSearchDoctorImg = null;
    target.sleepClassSearchDoctorName = null;
    target.sleepClassSearchDoctorHos = null;
  }
}
